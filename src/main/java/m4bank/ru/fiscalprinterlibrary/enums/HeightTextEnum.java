package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Text height in lines; BIG prints double height.
 */
public enum HeightTextEnum {
    SMALL(1),
    BIG(2);

    private final int height;

    HeightTextEnum(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
