/*
 * Checks HttpHandler against a MockWebServer that speaks only TLS, using a certificate made for
 * localhost in each test. The client trusts that certificate through HttpsURLConnection's default
 * socket factory.
 */
package com.belnolix.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {
    private final MockWebServer server = new MockWebServer();
    private final HttpHandler handler = new HttpHandler();

    @Before
    public void startTlsServer() throws Exception {
        HeldCertificate localhost = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(localhost).build();
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder().addTrustedCertificate(localhost.certificate()).build();
        server.useHttps(serverCertificates.sslSocketFactory(), false);
        server.start();
        // This setting is process-wide: every HttpsURLConnection made afterwards with the default
        // factory trusts this test's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private String url() {
        return server.url("/streamapp/apis/api.php").toString().replace("127.0.0.1", "localhost");
    }

    @Test
    public void getsHttpsBodyAsOneString() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":\n[1,\n2]}\n"));

        // The line breaks in the body are dropped, and its three lines come back joined as one
        // string.
        assertEquals("{\"data\":[1,2]}", handler.StreamToString(handler.CallServer(url())));
        assertEquals("GET", server.takeRequest().getMethod());
    }

    @Test
    public void givesNullForNon200AndForPlainHttp() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        assertNull(handler.CallServer(url()));

        // The server speaks only TLS, so a plain http request to it cannot get a 200.
        assertNull(handler.CallServer(url().replace("https:", "http:")));
    }
}
