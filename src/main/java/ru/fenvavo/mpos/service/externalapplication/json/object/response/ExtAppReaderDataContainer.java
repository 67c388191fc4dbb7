/*
 * Gson-mapped card reader reference with reader_number and reader_type, both strings; it can be
 * filled by deserialization or built with the constructor.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A card reader as another application names it: its number and type.
 */
public class ExtAppReaderDataContainer {

    @Expose
    @SerializedName("reader_number")
    private String readerNumber;

    @Expose
    @SerializedName("reader_type")
    private String readerType;

    /**
     * Takes the number first and then the type, the reverse of the ExtAppCardReaderContainer
     * constructor.
     */
    public ExtAppReaderDataContainer(String readerNumber, String readerType) {
        this.readerNumber = readerNumber;
        this.readerType = readerType;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public String getReaderType() {
        return readerType;
    }
}
