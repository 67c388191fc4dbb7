/* Stand-in output shared by the printer stand-ins: the paper the printer of the device prints on.
 * Every printed line is kept in order (a cut line ends each document), so a run can read the slips,
 * receipts and reports with getLines(); the helpers lay a document out on the 32-character line. */
package ru.fenvavo.stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PrintedPaper {

    public static final int WIDTH = 32;
    public static final String CUT = "--------------------------------";

    private static final List<String> LINES = new ArrayList<>();

    private PrintedPaper() {
    }

    public static synchronized List<String> getLines() {
        return new ArrayList<>(LINES);
    }

    public static synchronized void printLine(String line) {
        LINES.add(line == null ? "" : line);
    }

    public static synchronized void cut() {
        LINES.add(CUT);
    }

    public static String text(String value) {
        return value == null ? "" : value;
    }

    public static String center(String text) {
        return right(text, (WIDTH + text(text).length()) / 2);
    }

    /** The text moved right so that it ends at the given column. */
    public static String right(String text, int end) {
        StringBuilder line = new StringBuilder();
        for (int i = text(text).length(); i < end; i++) {
            line.append(' ');
        }
        return line.append(text(text)).toString();
    }

    /** Left text at the left edge, right text at the right edge, at least one space between. */
    public static String line(String left, String right) {
        StringBuilder line = new StringBuilder(text(left));
        do {
            line.append(' ');
        } while (line.length() + text(right).length() < WIDTH);
        return line.append(text(right)).toString();
    }

    /** Kopecks as roubles with two decimals. */
    public static String money(long kopecks) {
        return (kopecks < 0 ? "-" : "") + String.format(Locale.US, "%d.%02d", Math.abs(kopecks) / 100, Math.abs(kopecks) % 100);
    }

    public static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    public static String date(Date date) {
        return new SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault()).format(date);
    }
}
