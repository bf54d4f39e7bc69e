/*
 * Fetches a URL with an HTTPS GET and turns the response body into a String. CallServer opens the
 * connection and returns the raw stream only for a 200 reply; it returns null for any other status
 * or on any exception. StreamToString then reads and closes that stream, so callers run the two in
 * that order and check for null between them.
 */
package com.belnolix.tv.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpHandler {
    String LOG_TAG = "HttpHandler";

    // used to make HTTP call and get server response as stream
    public InputStream CallServer(String route_url) {

        URL url;
        HttpsURLConnection urlConnection = null;
        InputStream postResponse = null;

        try {
            url = new URL(route_url);
            urlConnection = (HttpsURLConnection) url.openConnection();
            // Both timeouts are in milliseconds, so a stalled connect or read gives up after five
            // seconds and lands in the catch below.
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            int responseCode=urlConnection.getResponseCode();
            if(responseCode == HttpsURLConnection.HTTP_OK) {
                postResponse = urlConnection.getInputStream();
            }
        }
        catch (Exception ex) {
            Log.e(LOG_TAG,"Error in CallServer" , ex);
        }

        return postResponse;
    }

    // used to convert input stream to string
    public String StreamToString(InputStream stream){

        InputStreamReader isr = new InputStreamReader(stream);
        BufferedReader reader = new BufferedReader(isr);
        StringBuilder response = new StringBuilder();

        try{

            String line;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        }
        catch (IOException ex){
            Log.e(LOG_TAG,"Error in StreamToString" , ex);
        }
        catch (Exception ex){
            Log.e(LOG_TAG,"Error in StreamToString" , ex);
        }

        finally {
            // Closing here runs even after a read error, and the text read up to that point is
            // still returned.
            try{
                stream.close();
            }
            catch (IOException ex){
                Log.e(LOG_TAG,"Error in StreamToString" , ex);
            }
            catch (Exception ex){
                Log.e(LOG_TAG,"Error in StreamToString" , ex);
            }
        }

        return response.toString();
    }
}
