/* Stand-in for the maker's Spire reader library (not served): turns a configuration into the file the reader loads (JSON, UTF-8, after a
 * one-line header naming the file type). */
package ru.fenvavo.util.spirelib.firmware;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

public abstract class Instruction {

    /** Null when there is nothing to configure. */
    public byte[] create(BaseDto dto) {
        if (dto == null) {
            return null;
        }
        return (getFileType() + "\n" + new Gson().toJson(dto)).getBytes(StandardCharsets.UTF_8);
    }

    protected abstract String getFileType();
}
