/*
 * Builds reader info for Roam readers: the version string is assembled from a ReaderVersionInfo
 * object, while ksn and serial number come from the argument's toString. Each create method writes
 * an inherited field and returns it, so a later call replaces the earlier value. The two
 * subclasses in this package reuse these methods and change only the version or serial format.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import com.example.dmitry.roamlib.external.FileVersionInfo;
import com.example.dmitry.roamlib.external.ReaderVersionInfo;

import java.util.List;

public class ReaderInfoRoamBase extends ReaderInfo {

    @Override
    public String createReaderVersion(final Object o) {
        super.createReaderVersion(o);
        // A non-null argument of any other type throws ClassCastException here; null passes the
        // cast and ends with an empty version.
        final ReaderVersionInfo dataInfo = (ReaderVersionInfo) o;//cast object to roam-specify version info
        // Reset unconditionally, so whatever the super call left in readerVersion is discarded and
        // the pieces are appended to an empty string.
        readerVersion = "";

        // Pieces are appended in a fixed order: boot, control, EMV kernel, PED, font, then each
        // user file and each parameter file, every one trimmed and followed by ';'. Example: boot
        // " 1.0" and EMV kernel "K2" with the rest missing give "1.0;K2;".
        if (dataInfo != null) {
            final FileVersionInfo BootFileVersion = dataInfo.getBootFileVersion();
            // The emptiness check runs before trimming, so a value made only of spaces still adds
            // a lone ';'.
            if (BootFileVersion != null && !"".equals(BootFileVersion.toString()))
                readerVersion += BootFileVersion.toString().trim() + ";";

            final FileVersionInfo ControlFileVersion = dataInfo.getControlFileVersion();
            if (ControlFileVersion != null && !"".equals(ControlFileVersion.toString()))
                readerVersion += ControlFileVersion.toString().trim() + ";";

            final String EMVKernelVersion = dataInfo.getEmvKernelVersion();
            if (EMVKernelVersion != null && !"".equals(EMVKernelVersion))
                readerVersion += EMVKernelVersion.trim() + ";";

            final String PEDVersion = dataInfo.getPedVersion();
            if (PEDVersion != null && !"".equals(PEDVersion))
                readerVersion += PEDVersion.trim() + ";";

            final String FontVersion = dataInfo.getFontFileVersion();
            if (FontVersion != null && !"".equals(FontVersion))
                readerVersion += FontVersion.trim() + ";";

            final List<FileVersionInfo> userFileVersion = dataInfo.getUserFileVersions();
            if (userFileVersion != null)
                for (int i = 0; i < userFileVersion.size(); i++) {
                    if (userFileVersion.get(i) != null && !"".equals(userFileVersion.get(i).toString()))
                        readerVersion += userFileVersion.get(i).toString().trim() + ";";
                }

            final List<FileVersionInfo> ParameterFileVersion = dataInfo.getParameterFileVersions();
            if (ParameterFileVersion != null)
                for (int i = 0; i < ParameterFileVersion.size(); i++) {
                    if (ParameterFileVersion.get(i) != null && !"".equals(ParameterFileVersion.get(i).toString()))
                        readerVersion += ParameterFileVersion.get(i).toString().trim() + ";";
                }
        }
        // Removes every pair of spaces left inside the pieces: "A  B" becomes "AB" and "A   B"
        // becomes "A B".
        readerVersion = readerVersion.replace("  " , "");
        return readerVersion;
    }

    @Override
    public String createKsn(final Object o) {
        // A null argument keeps the previous ksn and returns it.
        if(o != null) {
            ksn = o.toString();
        }
        return ksn;
    }

    @Override
    public String createSerialNumber(final Object o) {
        // A null argument keeps the previous serial number and returns it.
        if(o != null) {
            serialNumber = o.toString();
        }
        return serialNumber;
    }
}
