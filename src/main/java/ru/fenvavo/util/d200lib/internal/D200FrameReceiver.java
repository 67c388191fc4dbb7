/*
 * Contract for handling one received frame and returning a FrameReceivingResult. Also holds a
 * mutable result for a frame-number check: whether it passed, one byte to send back and whether
 * the frame ends its message.
 */
package ru.fenvavo.util.d200lib.internal;

public interface D200FrameReceiver
{
    FrameReceivingResult receiveFrame(byte[] frame);

    class FrameNumberValidationResult
    {
        private boolean lastFrameInMessage;
        private byte dataToSendBack;
        private boolean successful;

        /**
         * Argument order differs from field order: success flag, then the byte to send back, then
         * the last-frame flag.
         */
        public FrameNumberValidationResult(boolean aSuccessful, byte dataToSendBack, boolean lastFrameInMessage)
        {
            this.successful = aSuccessful;
            this.dataToSendBack = dataToSendBack;
            this.lastFrameInMessage = lastFrameInMessage;
        }

        public void setSuccessful(boolean aSuccessful)
        {
            this.successful = aSuccessful;
        }

        public void setDataToSendBack(byte aDataToSendBack)
        {
            this.dataToSendBack = aDataToSendBack;
        }

        public void setLastFrameInMessage(boolean aLastFrameInMessage)
        {
            this.lastFrameInMessage = aLastFrameInMessage;
        }

        public boolean isSuccessful()
        {
            return successful;
        }

        public byte getDataToSendBack()
        {
            return dataToSendBack;
        }

        public boolean isLastFrameInMessage()
        {
            return lastFrameInMessage;
        }
    }
}
