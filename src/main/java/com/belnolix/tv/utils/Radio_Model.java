package com.belnolix.tv.utils;

import java.util.List;

/**
 * One day's schedule as the server sends it: {"data":[{"title":…,"singer":…,"time":…,
 * "description":…,"image":…}]}, read by Gson.
 */
public class Radio_Model {
    public List<Datum> data;

    public static class Datum {
        String title,singer,time,description,image;

        public String getTitle() {
            return title;
        }

        public String getSinger() {
            return singer;
        }

        public String getTime() {
            return time;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }
    }
}
