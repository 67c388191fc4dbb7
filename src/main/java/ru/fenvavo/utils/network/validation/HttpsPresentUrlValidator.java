package ru.fenvavo.utils.network.validation;

/**
 * Accepts a url that can be used without SSL data, that is one that does not name https.
 */
public class HttpsPresentUrlValidator implements Validator<String> {

    @Override
    public boolean validate(String url) {
        return url != null && !url.toLowerCase().contains("https");
    }
}
