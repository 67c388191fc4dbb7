/*
 * Mutable outcome of receiving one frame: success flag, a byte to send back, the payload to
 * process and whether the frame ends its message.
 */
package ru.fenvavo.util.d200lib.internal;

/**
 * No constructor, so a new instance reports false, 0, null and false until its setters run.
 */
public class FrameReceivingResult
{
    private boolean successful;
    private byte dataToSendBack;
    private byte[] dataToProcess;
    private boolean lastFrameInMessage;

    public void setSuccessful(boolean aSuccessful)
    {
        this.successful = aSuccessful;
    }

    public void setDataToSendBack(byte aDataToSendBack)
    {
        this.dataToSendBack = aDataToSendBack;
    }

    /**
     * Keeps the array reference, so later changes by the caller show through getDataToProcess.
     */
    public void setDataToProcess(byte[] aDataToProcess)
    {
        this.dataToProcess = aDataToProcess;
    }

    public void setLastFrameInMessage(boolean LastFrameInMessage)
    {
        this.lastFrameInMessage = LastFrameInMessage;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public byte getDataToSendBack()
    {
        return dataToSendBack;
    }

    public byte[] getDataToProcess()
    {
        return dataToProcess;
    }

    public boolean isLastFrameInMessage()
    {
        return lastFrameInMessage;
    }
}
