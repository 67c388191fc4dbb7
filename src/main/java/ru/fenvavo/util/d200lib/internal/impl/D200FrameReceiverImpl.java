/*
 * Checks one incoming frame and extracts its body. A frame holds a sequence number, a body length,
 * the body and a two-byte CRC computed over everything before it. receiveFrame first validates the
 * sequence number, which also picks the reply byte, and then checks the length and the CRC. Only
 * when all of these pass does it advance lastFrameNumber and return the body; any failure replies
 * NAK.
 */
package ru.fenvavo.util.d200lib.internal.impl;

import java.util.Arrays;

import ru.fenvavo.util.d200lib.enums.D200SpecialSymbol;
import ru.fenvavo.util.d200lib.internal.D200FrameReceiver;
import ru.fenvavo.util.d200lib.internal.FrameReceivingResult;
import ru.fenvavo.util.d200lib.util.Crc16;

public class D200FrameReceiverImpl implements D200FrameReceiver {

    /**
     * Sequence state between frames. 0x7F means no message is in progress, so the next frame must
     * be 0x80 (more to follow) or 0 (a single-frame message); otherwise it holds the last
     * non-final frame number.
     */
    private volatile byte lastFrameNumber = 0x7F;

    byte getLastFrameNumber() {
        return lastFrameNumber;
    }

    void setLastFrameNumber(byte lastFrameNumber) {
        this.lastFrameNumber = lastFrameNumber;
    }

    @Override
    public FrameReceivingResult receiveFrame(byte[] message) { // TODO: сделать это потокобезопасно вообще всё


        FrameReceivingResult result = new FrameReceivingResult();
        // The message must hold at least the number, length and two CRC bytes.
        byte frameNumber = message[0];

        FrameNumberValidationResult frameNumberValidationResult = validateFrameNumber(frameNumber);

        result.setSuccessful(frameNumberValidationResult.isSuccessful());
        result.setDataToSendBack(frameNumberValidationResult.getDataToSendBack());
        result.setLastFrameInMessage(frameNumberValidationResult.isLastFrameInMessage());

        if (frameNumberValidationResult.isSuccessful()) {
            byte frameBodyLength = message[1];
            byte[] frameDataParticipatingInCrcCalculation = new byte[message.length - 2];
            System.arraycopy(message, 0, frameDataParticipatingInCrcCalculation, 0, message.length - 2);
            // The length byte is read unsigned, so bodies of 128 to 255 bytes compare correctly.
            if (checkFrameBodyLength(frameBodyLength & 0xFF, frameDataParticipatingInCrcCalculation)) {
                byte[] frameCrc16 = new byte[2];
                System.arraycopy(message, message.length - 2, frameCrc16, 0, 2);
                if (checkCrc16(frameDataParticipatingInCrcCalculation, frameCrc16)) {
                    // A non-negative number marks the final frame, so the state resets for the
                    // next message. The number is stored only after the CRC passes, so a rejected
                    // frame can be resent under the same number.
                    if (frameNumber >= 0) {
                        lastFrameNumber = 0x7F;
                    } else {
                        lastFrameNumber = frameNumber;
                    }
                    byte[] frameBody = new byte[frameDataParticipatingInCrcCalculation.length - 2];
                    System.arraycopy(frameDataParticipatingInCrcCalculation, 2, frameBody, 0, frameDataParticipatingInCrcCalculation.length - 2);
                    result.setDataToProcess(frameBody);
                } else {
                    result.setSuccessful(false);
                    result.setDataToSendBack(D200SpecialSymbol.NAK.getCode());
                }
            } else {
                result.setSuccessful(false);
                result.setDataToSendBack(D200SpecialSymbol.NAK.getCode());

            }
        }

        return result;
    }

    /**
     * Example for a message sent in frames 0x80, 0x81, 0x02. 0x80 equals 0x7F + 1 wrapped to a
     * byte, so it is accepted with ACK. 0x81 follows it and, being odd, gets BEL. 0x02 equals
     * (0x81 & 0x7F) + 1, so it ends the message with EOT. Any other number stays a failure
     * answered with NAK.
     */
    FrameNumberValidationResult validateFrameNumber(byte receivedFrameNumber) {
        FrameNumberValidationResult result = new FrameNumberValidationResult(false, D200SpecialSymbol.NAK.getCode(), receivedFrameNumber >= 0);

        if (receivedFrameNumber == (byte) (lastFrameNumber + 1)) {
            result.setSuccessful(true);
            result.setLastFrameInMessage(false);
            result.setDataToSendBack((receivedFrameNumber % 2 == 0) ? D200SpecialSymbol.ACK.getCode() : D200SpecialSymbol.BEL.getCode());
        } else if (receivedFrameNumber == 0 && lastFrameNumber == 0x7F) {
            result.setSuccessful(true);
            result.setLastFrameInMessage(true);
            result.setDataToSendBack(D200SpecialSymbol.EOT.getCode());
        } else if ((byte) ((lastFrameNumber & 0x7F) + 1) == receivedFrameNumber) {
            result.setSuccessful(true);
            result.setLastFrameInMessage(true);
            result.setDataToSendBack(D200SpecialSymbol.EOT.getCode());
        }

        return result;
    }

    boolean checkFrameBodyLength(int frameBodyLength, byte[] frameBody) {
        // the checked data also holds the frame number and length bytes
        return frameBody.length == frameBodyLength + 2;
    }

    boolean checkCrc16(byte[] frameData, byte[] frameCrc16) {
        byte[] calculatedCrc16 = Crc16.calculateAsBytes(frameData);
        return Arrays.equals(frameCrc16, calculatedCrc16);
    }
}
