package m4bank.ru.icmplibrary.operation.emv;

import java.util.HashMap;
import java.util.Map;

/**
 * Преобразования TLV строки в Map
 */

public class TlvDecoder {

    /**
     * Input is hex text, two characters per byte, and must have even length and only hex digits;
     * otherwise substring or parseInt throws. Null input returns null. Parsing stops quietly at
     * the first truncated or unsupported element, keeping what was read. A repeated tag overwrites
     * the earlier value.
     */
    public static Map<String, String> parseTags(String targetWord) {

        Map<String, String> tagList = null;

        if(targetWord != null) {

            tagList = new HashMap<>();

            StringBuilder myStringBuilder = new StringBuilder();
            myStringBuilder.append(targetWord);
            int dataLength = myStringBuilder.length();

            int currentPointer = 0;
            rootWhile:
            while(currentPointer < dataLength) {

                // смотрим первые два символа исходной строки, что-бы определить тип тега
                int curTLVElementId = Integer.parseInt(myStringBuilder.substring(currentPointer, currentPointer + 2), 16);

                // A 00 tag byte is treated as the end of data.
                if(curTLVElementId == 0) {
                    break rootWhile;
                }

                // здесь будет идентификатор тега
                String curTLVElementTag;

                // All five low bits set means the tag takes one more byte, and each further byte
                // with its high bit set one more again. For example, 0x9F & 0x1F = 0x1F gives
                // "9F16", and "DFFF02" takes three bytes.
                if ((curTLVElementId & 0x1F) == 0x1F) {
                    // проверяем есть ли еще один байт для tag элемента
                    if (dataLength < currentPointer + 4) {
                        break rootWhile;
                    }
                    int tagEnd = currentPointer + 4;
                    while ((Integer.parseInt(myStringBuilder.substring(tagEnd - 2, tagEnd), 16) & 0x80) != 0 && dataLength >= tagEnd + 2) {
                        tagEnd += 2;
                    }
                    curTLVElementTag = myStringBuilder.substring(currentPointer, tagEnd);
                    currentPointer = tagEnd;
                } else {
                    // проверяем есть ли еще один байт для tag элемента
                    if (dataLength < currentPointer + 2) {
                        break rootWhile;
                    }
                    curTLVElementTag = myStringBuilder.substring(currentPointer, currentPointer + 2);
                    currentPointer += 2;
                }

                // проверяем первый байт длины
                if (dataLength < currentPointer + 2) {
                    break rootWhile;
                }

                // здесь будет значение длины
                int curTLVElementLength;

                // первый байт длины - это и есть длина
                int curPointerTLVLengthValue = Integer.parseInt(myStringBuilder.substring(currentPointer, currentPointer + 2), 16);

                // Below 0x80 the byte is the length itself. For example, "0A" means 10 bytes,
                // which is 20 characters.
                if ((0x7F & curPointerTLVLengthValue) == curPointerTLVLengthValue) {
                    curTLVElementLength = curPointerTLVLengthValue;
                    currentPointer += 2;
                } else if (curPointerTLVLengthValue == 0x81) {
                    // 0x81: the next byte is the length. For example, "81C8" means 200 bytes.
                    if (dataLength < currentPointer + 4) {
                        break rootWhile;
                    }
                    // второй байт длины - это и есть длина
                    curTLVElementLength = Integer.parseInt(myStringBuilder.substring(currentPointer + 2, currentPointer + 4), 16);
                    currentPointer += 4;
                } else if (curPointerTLVLengthValue == 0x82) {
                    // в этой ветке предусмотрена версия _если на определение длины используется 2 байта._
                    // По хорошему здесь уже ошибка
                    if (dataLength < currentPointer + 6) {
                        break rootWhile;
                    }
                    // 0x82: the next two bytes are the length. For example, "820100" means 256
                    // bytes.
                    curTLVElementLength = Integer.parseInt(myStringBuilder.substring(currentPointer + 2, currentPointer + 6), 16);
                    currentPointer += 6;
                } else {
                    // 0x80 and 0x83 or above are not handled and stop parsing.
                    break rootWhile;
                }

                // элемент с нулевой длиной пропускаем
                if (curTLVElementLength > 0) {
                    // Lengths count bytes, and the text holds two characters per byte, hence the
                    // factor of 2. A zero-length element is skipped and never stored.
                    if (currentPointer + (curTLVElementLength * 2) <= dataLength) {
                        int newPointer = currentPointer + (curTLVElementLength * 2);

                        String currentTLVTagValue = myStringBuilder.substring(currentPointer, newPointer);

                        // сам тег
                        // значние тегам всегда ставим в верхнем регистре
                        String tag = curTLVElementTag.toUpperCase();
                        // Only the key is upper-cased. The value keeps its case, and lookups must
                        // use upper-case tag codes.
                        String value = currentTLVTagValue;
                        // добавляем значения в Map
                        tagList.put(tag, value);
                        // сдвигаем указатель на длину данных из EN поля
                        currentPointer = newPointer;
                    } else {
                        // This is the innermost loop, so this break ends parsing.
                        break;
                    }
                }
            }
        }
        return tagList;
    }
}
