/*
 * Builds a longer Roam version string than its parent by adding hardware type, key version,
 * product serial number and Bluetooth MAC address to the same ';'-terminated list. The parent's
 * createReaderVersion runs first and its string is then replaced. Handling of ksn and the serial
 * number is inherited unchanged.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import com.example.dmitry.roamlib.external.FileVersionInfo;
import com.example.dmitry.roamlib.external.ReaderVersionInfo;

import java.util.List;

public class ReaderInfoRoamFull extends ReaderInfoRoamBase {

    @Override
    public String createReaderVersion(final Object o) {
        // Runs the parent's cast first, so a wrong argument type fails there; for null the parent
        // leaves an empty string, which the early return below hands back.
        super.createReaderVersion(o);
        final ReaderVersionInfo dataInfo = (ReaderVersionInfo) o;//cast object to roam-specify version info
        if (dataInfo == null) {
            return readerVersion;
        }
        // Starts over so that none of the parent's shorter string is kept.
        readerVersion = "";

        // Order here: hardware type, boot, control, EMV kernel, key version, PED, font, user
        // files, product serial number, Bluetooth MAC address, parameter files. Example: hardware
        // type "H1 " and key version "7" alone give "H1;7;".
        final String HardwareType = dataInfo.getHardwareType();
        if (HardwareType != null && !"".equals(HardwareType))
            readerVersion += HardwareType.trim() + ";";

        final FileVersionInfo BootFileVersion = dataInfo.getBootFileVersion();
        if (BootFileVersion != null && !"".equals(BootFileVersion.toString()))
            readerVersion += BootFileVersion.toString().trim() + ";";

        final FileVersionInfo ControlFileVersion = dataInfo.getControlFileVersion();
        if (ControlFileVersion != null && !"".equals(ControlFileVersion.toString()))
            readerVersion += ControlFileVersion.toString().trim() + ";";

        final String EMVKernelVersion = dataInfo.getEmvKernelVersion();
        if (EMVKernelVersion != null && !"".equals(EMVKernelVersion))
            readerVersion += EMVKernelVersion.trim() + ";";

        final String KeyVersion = dataInfo.getKeyVersion();
        if (KeyVersion != null && !"".equals(KeyVersion))
            readerVersion += KeyVersion.trim() + ";";

        final String PEDVersion = dataInfo.getPedVersion();
        if (PEDVersion != null && !"".equals(PEDVersion))
            readerVersion += PEDVersion.trim() + ";";

        final String FontVersion = dataInfo.getFontFileVersion();
        if (FontVersion != null && !"".equals(FontVersion))
            readerVersion += FontVersion.trim() + ";";

        final List<FileVersionInfo> userFileVersion = dataInfo.getUserFileVersions();
        if (userFileVersion != null)
            for (int i = 0; i < userFileVersion.size(); i++)
                if (userFileVersion.get(i) != null && !"".equals(userFileVersion.get(i).toString()))
                    readerVersion += userFileVersion.get(i).toString().trim() + ";";

        // Product serial number and MAC address sit between the user-file and parameter-file
        // entries, so code that splits this string by position must allow for them.
        final String ProductSerialNumber = dataInfo.getProductSerialNumber();
        if (ProductSerialNumber != null && !"".equals(ProductSerialNumber))
            readerVersion += ProductSerialNumber.trim() + ";";

        final String BluetoothMACAddress = dataInfo.getBluetoothMacAddress();
        if (BluetoothMACAddress != null && !"".equals(BluetoothMACAddress))
            readerVersion += BluetoothMACAddress.trim() + ";";

        final List<FileVersionInfo> ParameterFileVersion = dataInfo.getParameterFileVersions();
        if (ParameterFileVersion != null)
            for (int i = 0; i < ParameterFileVersion.size(); i++) {
                if (ParameterFileVersion.get(i) != null && !"".equals(ParameterFileVersion.get(i).toString()))
                    readerVersion += ParameterFileVersion.get(i).toString().trim() + ";";
            }

        if (readerVersion != null) {
            // Strips every pair of spaces once all pieces are joined, as the parent does.
            readerVersion = readerVersion.replace("  ", "");
        }

        return readerVersion;
    }

}
