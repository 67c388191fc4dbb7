package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reference catalogue the client asks for with the workflow parameters, in packages of the
 * given size.
 */
public class Catalog {

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Version")
    private String version;

    @Expose
    @SerializedName("PackageSize")
    private Integer packageSize;

    public Catalog setName(String name) {
        this.name = name;
        return this;
    }

    public Catalog setVersion(String version) {
        this.version = version;
        return this;
    }

    public Catalog setPackageSize(Integer packageSize) {
        this.packageSize = packageSize;
        return this;
    }
}
