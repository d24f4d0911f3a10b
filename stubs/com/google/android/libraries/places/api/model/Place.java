/*
 * Stand-in for the Places SDK's Place (see api/Places.java for why Places is a stand-in): a
 * picked place with the id, name and position the app asks for.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Serializable here, where the real Place is Parcelable; Autocomplete carries it as a serializable
 * extra.
 */
public final class Place implements java.io.Serializable {
    public enum Field { ID, NAME, LAT_LNG, ADDRESS }

    private final String id;
    private final String name;
    private final LatLng latLng;
    private final String address;

    private Place(String id, String name, LatLng latLng, String address) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.address = address;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public LatLng getLatLng() { return latLng; }
    public String getAddress() { return address; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String id, name, address;
        private LatLng latLng;

        public Builder setId(String id) { this.id = id; return this; }
        public Builder setName(String name) { this.name = name; return this; }
        public Builder setLatLng(LatLng latLng) { this.latLng = latLng; return this; }
        public Builder setAddress(String address) { this.address = address; return this; }
        public Place build() { return new Place(id, name, latLng, address); }
    }
}
