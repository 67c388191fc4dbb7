package m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy;

import android.content.Context;

import m4bank.ru.fiscalprinterlibrary.constants.FPrintInputDataConst;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.enums.BrigtnessEnum;
import m4bank.ru.fiscalprinterlibrary.enums.HeightTextEnum;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;
import m4bank.ru.fiscalprinterlibrary.operation.CommandsManager;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.DriverException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.RepeatReportException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.ReportException;
import m4bank.ru.fiscalprinterlibrary.operation.util.PrintUtils;

/**
 * Strategy of one print job. print() connects to the printer with the saved settings; each
 * strategy then sends its own commands, and release() disconnects.
 */
public abstract class Instruction {

    protected static final int ALIGNMENT_LEFT = 0;
    protected static final int ALIGNMENT_CENTER = 1;
    protected static final int ALIGNMENT_RIGHT = 2;

    protected final Context context;
    protected final String settings;
    protected final TypePrint typePrint;
    protected CommandsManager commandsManager;

    public Instruction(Context context, String settings, TypePrint typePrint) {
        this.context = context;
        this.settings = settings;
        this.typePrint = typePrint;
    }

    public TypePrint getTypePrint() {
        return typePrint;
    }

    public void print() throws DriverException, ReportException, RepeatReportException {
        commandsManager = new CommandsManager(context, settings);
    }

    public void release() {
        if (commandsManager != null) {
            commandsManager.disconnect();
            commandsManager = null;
        }
    }

    /**
     * Reports carry no check data.
     */
    public FiscalPrinterResultData buildFiscalPrinterResultData() {
        return new FiscalPrinterResultData();
    }

    /**
     * Prints one line; maximum brightness prints bold and the big height prints double height.
     */
    protected void printText(int alignment, String text, boolean textWrap, int font, int brightness, int height)
            throws DriverException, ReportException, RepeatReportException {
        commandsManager.printText(alignment, text, textWrap,
                brightness == BrigtnessEnum.MAX_BRIGHTNESS.getCodeBrightness(),
                height == HeightTextEnum.BIG.getHeight());
    }

    /**
     * Prints the left text at the left edge and the right one at the right edge of the line. When
     * both do not fit and splitLine is set, they go on two lines.
     */
    protected void printDistinctText(String leftText, String rightText, boolean textWrap, boolean splitLine,
                                     int font, int brightness, int height)
            throws DriverException, ReportException, RepeatReportException {
        String left = leftText == null ? "" : leftText;
        String right = rightText == null ? "" : rightText;
        if (splitLine && left.length() + right.length() >= FPrintInputDataConst.maxLength) {
            printText(ALIGNMENT_LEFT, left, textWrap, font, brightness, height);
            printText(ALIGNMENT_RIGHT, right, textWrap, font, brightness, height);
        } else {
            printText(ALIGNMENT_LEFT, left + PrintUtils.calcSpace(left, right, FPrintInputDataConst.maxLength) + right,
                    textWrap, font, brightness, height);
        }
    }

    /**
     * Prints both texts joined by the separator, centred.
     */
    protected void printSplittedCenterText(String leftText, String rightText, String separator, boolean textWrap,
                                           int font, int brightness, int height)
            throws DriverException, ReportException, RepeatReportException {
        printText(ALIGNMENT_CENTER, (leftText == null ? "" : leftText) + separator + (rightText == null ? "" : rightText),
                textWrap, font, brightness, height);
    }
}
