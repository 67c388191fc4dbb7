/* Stand-in for the maker's Spire reader library (not served): the content of a configuration file. */
package ru.fenvavo.util.spirelib.firmware.data;

public abstract class BaseDto {
}
