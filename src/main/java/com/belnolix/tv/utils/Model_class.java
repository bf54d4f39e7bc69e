/*
 * Plain mutable holder pairing a station name with an image value; both fields are package-visible
 * and can be set through the constructor or the setters.
 */
package com.belnolix.tv.utils;

public class Model_class {
    String stationname,image;

    public Model_class(String stationname, String image) {
        this.stationname = stationname;
        this.image = image;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
