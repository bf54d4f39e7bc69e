// Stand-in for androidx.tracing's Trace (not served here): hands on to the platform's Trace.
package androidx.tracing;

public final class Trace {

    public static void beginSection(String sectionName) {
        android.os.Trace.beginSection(sectionName);
    }

    public static void endSection() {
        android.os.Trace.endSection();
    }
}
