package m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy;

import android.content.Context;

import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.DriverException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.RepeatReportException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.ReportException;

/**
 * Стретегия отчета (X или Z). Выполнение аналогично стратегии {@link Instruction}
 *
 * @see Instruction
 */
public class ReportInstruction extends Instruction {

    /**
     * Конструктор, используемый для вызова X или Z отчета
     *
     * @param context          Контекст Activity
     * @param settings         строка настроек
     * @param typePrint        тип печати, X отчет или Z отчет
     */
    public ReportInstruction(Context context,
                             String settings,
                             TypePrint typePrint) {
        super(context, settings, typePrint);
    }


    /**
     * Выполнение стратегии X или Z отчета, согласно указанному типу
     *
     * @throws DriverException        исключение взаимодействия с драйвером, как с нижним уровнем приложения
     * @throws ReportException        исключение взаимодействия с выполнением операции, как із верхним уровнем приложения
     * @throws RepeatReportException  исключение, происходящие если необходимо передзапустить операцию
     */
    @Override
    public void print() throws DriverException, ReportException, RepeatReportException {
        super.print();
        // Module 2 goes with the X report. Any other code type, such as the Z report, switches it
        // to 3.
        int module = 2;
        if (typePrint.getCodeType() != TypePrint.X_REPORT.getCodeType()){
            module = 3;
        }
        // The report is sent with the print type's own code and the module chosen above.
        this.commandsManager.report(typePrint.getCodeType(), module);
    }
}
