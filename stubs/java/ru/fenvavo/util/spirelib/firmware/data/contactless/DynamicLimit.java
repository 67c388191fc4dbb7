/* Stand-in for the maker's Spire reader library (not served): dynamic limits of a contactless application (none are set). */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public class DynamicLimit {
}
