package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Side of a word that symbols are added to.
 */
public enum PartWord {
    FRONT_END,
    BACK_END
}
