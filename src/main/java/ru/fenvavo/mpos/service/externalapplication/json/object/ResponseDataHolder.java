/*
 * Keeps the latest response together with the operation type it belongs to, so a later request of
 * the same type can be matched against it. save either stores or clears the pair, depending on the
 * process step. check reports whether the stored response belongs to a given type.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

public class ResponseDataHolder {
    private ExtAppResponseDto responseDto;
    private ExtAppTypeOperation typeOperation;

    // A completed process clears the held response; otherwise it is kept for the operation type
    public void save(ExtAppResponseDto responseDto, ExtAppTypeOperation operationType, ProcessStep processStep){
        if (processStep == ProcessStep.COMPLETE){
            this.responseDto = null;
            this.typeOperation = null;
        }else{
            this.responseDto = responseDto;
            this.typeOperation = operationType;
        }
    }

    /**
     * Returns true only when the type matches and a response is held. For example, after a
     * COMPLETE step both fields are null, so even check(null) returns false.
     */
    public boolean check(ExtAppTypeOperation operationType){
        return this.typeOperation == operationType && this.responseDto != null;
    }

    public ExtAppResponseDto getResponseDto() {
        return responseDto;
    }

    /**
     * This setter accepts only the transaction response subtype, while save and the getter work
     * with any ExtAppResponseDto.
     */
    public void setResponseDto(ExtAppTransactionResponseDto responseDto) {
        this.responseDto = responseDto;
    }

    public ExtAppTypeOperation getTypeOperation() {
        return typeOperation;
    }

    public void setTypeOperation(ExtAppTypeOperation typeOperation) {
        this.typeOperation = typeOperation;
    }
}
