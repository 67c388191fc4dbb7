/* Stand-in for the maker's Spire reader library (not served): why a file upload stopped. */
package ru.fenvavo.util.spirelib.data.enums;

public enum SpireFileUploadResponseResult {
    SUCCESS,
    INVALID_FILE,
    FILE_TOO_LARGE,
    UPLOAD_FAILED
}
