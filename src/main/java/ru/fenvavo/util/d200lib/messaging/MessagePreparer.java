package ru.fenvavo.util.d200lib.messaging;

import android.util.Base64;
import android.util.Log;

import ru.fenvavo.util.d200lib.enums.D200SpecialSymbol;
import ru.fenvavo.util.d200lib.util.ByteUtils;
import ru.fenvavo.util.d200lib.util.Crc16;
import ru.fenvavo.util.d200lib.util.StringUtils;

/**
 * Объект, осуществдяющий паковку сообщений в канальные рамки, согласно спецификации D200 (MDP),
 * и помещение их в очередь на отправку.
 */
public class MessagePreparer {

    /**
     * Every frame is these two marker bytes, a Base64 body, then ETX; the body holds frame number,
     * length, data and CRC.
     */
    private static final byte[] START_OF_FRAME = new byte[]{D200SpecialSymbol.STX.getCode(), D200SpecialSymbol.NEW_PROTOCOL_MARK.getCode()};

    private static final byte[] END_OF_FRAME = new byte[]{D200SpecialSymbol.ETX.getCode()};

    /**
     * Frame number used when the whole message fits in one frame.
     */
    static final byte START_OF_SINGLE_FRAME_DATA = (byte)0;

    /**
     * Must stay at most 255, because the length field in a frame is a single byte.
     */
    private int frameBodyMaxLength = 180;

    private final MessageQueue<String> messageQueue;

    /**
     * Создает класс, {@link #prepareMessage(byte[])} которого помещает сообщения
     * из параметра в предоставленную очередь на отпраку.
     * @param messageQueue очередь сообщений, в которую нужно помещать подготовленные рамки.
     */
    public MessagePreparer(MessageQueue<String> messageQueue) {
        this.messageQueue = messageQueue;
    }

    /**
     * Задает максимальную длину тела рамки
     */
    void setFrameBodyMaxLength(int frameBodyMaxLength) {
        this.frameBodyMaxLength = frameBodyMaxLength;
    }

    /**
     * Разбивает данные на каналные рамки в соответствии с (MDP) и помещает рамки(-у) в очередь,
     * переданную в параметрах конструктора.
     * @param commandMessage сообщение, предназначеное для отправки
     */
    public void prepareMessage(byte[] commandMessage) {
        // A message exactly frameBodyMaxLength long still goes out as one frame numbered 0.
        if (commandMessage.length > frameBodyMaxLength) {
            messageQueue.addMessages(prepareFrames(commandMessage));
        } else {
            messageQueue.addMessage(prepareSingleFrame(START_OF_SINGLE_FRAME_DATA, commandMessage));
        }
    }

    /**
     * Пакует данные в рамки
     * @param framesData данные, которые нужно запаковать в канальные рамки
     * @return массив рамок
     */
    String[] prepareFrames(byte[] framesData) {
        // Full frames first, the remainder last; e.g. 400 bytes at 180 gives 3 frames of 180, 180
        // and 40 bytes.
        int framesCount = (framesData.length + frameBodyMaxLength - 1) / frameBodyMaxLength;
        String[] frames = new String[framesCount];
        // Intermediate frames are numbered from 0x80 upward, keeping the high bit set.
        byte frameNumber = Byte.MIN_VALUE;
        byte[] frameData;
        for (int i = 0; i < framesCount; i++) {
            if (i < framesCount - 1) {
                frameData = new byte[frameBodyMaxLength];
                System.arraycopy(framesData, frameBodyMaxLength * i, frameData, 0, frameBodyMaxLength);
                frames[i] = prepareSingleFrame(frameNumber, frameData);
                frameNumber++;

            } else {
                int lastFrameLength = framesData.length - (frameBodyMaxLength * i);
                frameData = new byte[lastFrameLength];
                System.arraycopy(framesData, frameBodyMaxLength * i, frameData, 0, lastFrameLength);
                // The last frame clears the high bit and adds one: for 400 bytes the numbers are
                // 0x80, 0x81, then 0x03.
                frameNumber = (byte) ((frameNumber & Byte.MAX_VALUE) + 1);
                frames[i] = prepareSingleFrame(frameNumber, frameData);
            }
        }
        return frames;
    }

    /**
     * Формирует одну канальную рамку согласно (MDP)
     * @param frameNumber Порядковый номер рамки. 0, если рамка одна; номер от Byte.MIN до Byte.MAX, если рамок несколько
     * @param data данные, которые нужно запаковать
     * @return Канальную рамку, пригодную к отправке на терминал
     */
    String prepareSingleFrame(byte frameNumber, byte[] data) {
        // Only the low 8 bits of the length are kept.
        byte[] dataLength = new byte[]{(byte) (data.length & 0xff)};
        byte[] frameData = ByteUtils.concat(new byte[]{frameNumber}, dataLength, data);
        Log.i("D200", "Send hex data: " + StringUtils.byteArrayToHexString(frameData));
        // The CRC covers number, length and data, and is appended after them before Base64
        // encoding.
        byte[] crc = Crc16.calculateAsBytes(frameData);
        byte[] rawMessage = ByteUtils.concat(frameData, crc);
        Log.d("D200", "Send hex data: " + StringUtils.byteArrayToHexString(rawMessage));
        // NO_WRAP keeps line breaks out of the frame body.
        String base64EncodedData = Base64.encodeToString(rawMessage, Base64.NO_WRAP);
        return new String(START_OF_FRAME) + base64EncodedData + new String(END_OF_FRAME);
    }
}
