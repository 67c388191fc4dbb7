/*
 * Describes a firmware package for a card reader type, as read by Gson, with its metadata and list
 * of files. getFirmwareSize adds up the sizes of the listed files.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ReaderFirmware {

    @SerializedName( value = "@id" )
    @Expose
    private int id;

    @SerializedName( value = "@nm" )
    @Expose
    private String name;

    /**
     * This is boxed, so a missing key leaves null rather than false. Callers have to handle three
     * states.
     */
    @SerializedName( value = "@mandatory" )
    @Expose
    private Boolean mandatory;

    @SerializedName( value = "@dt" )
    @Expose
    private String startingDate;

    @SerializedName( value = "file" )
    @Expose
    private List<ReaderFirmwareFile> readerFirmwareFiles;

    @SerializedName( value = "@label")
    @Expose
    private String label;

    @SerializedName( value = "@tp" )
    @Expose
    private CardReaderType cardReaderType;

    public ReaderFirmware() {
        cardReaderType = CardReaderType.UNKNOWN;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public String getStartingDate() {
        return startingDate;
    }

    /**
     * Removes null entries in place but, unlike Reader's list getters, returns null when no file
     * list was given.
     */
    public List<ReaderFirmwareFile> getReaderFirmwareFiles() {
        if ( readerFirmwareFiles != null ) readerFirmwareFiles.removeAll( Collections.singleton( null ) );
        return readerFirmwareFiles;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Adds up the size of each file after nulls are removed. A missing or empty list gives 0, and
     * files of 100 and 250 give 350. The total is held in an int.
     */
    public int getFirmwareSize() {
        int size = 0;
        List<ReaderFirmwareFile> files = getReaderFirmwareFiles();
        if ( files == null ) return size;
        for (ReaderFirmwareFile file : files){
            size += file.getSize();
        }
        return size;
    }

    public static class ReaderFirmwareFile {

        @SerializedName( value = "@nm" )
        @Expose
        private String name;

        @SerializedName( value = "@indx" )
        @Expose
        private int index;

        @SerializedName( value = "@sz" )
        @Expose
        private int size;

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }
    }
}
