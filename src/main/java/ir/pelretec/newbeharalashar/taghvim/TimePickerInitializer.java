/*
 * Opens the time-picker dialog for editing either the start or the end time. It records which one
 * in editMode, using the values 1 and 2 that TimeConfirmAction distinguishes, primes the
 * TimePickerState with the hour and minute of the stored millisecond string, and then shows the
 * dialog.
 */
package ir.pelretec.newbeharalashar.taghvim;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import java.sql.Time;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimePickerInitializer implements Function0 {
    public final MutableState editMode;
    public final MutableState timeValue;
    public final MutableState dialogVisible;
    public final TimePickerState timePickerState;
    public final int action;

    public TimePickerInitializer(MutableState editMode, MutableState timeValue, TimePickerState timePickerState, MutableState dialogVisible, int action) {
        this.action = action;
        this.editMode = editMode;
        this.timeValue = timeValue;
        this.timePickerState = timePickerState;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        // Edit mode 1 is the start time, 2 the end time; the picker starts at the stored time
        switch (this.action) {
            // The picker is primed before the dialog is made visible, so the dialog opens on the
            // stored time rather than on its previous one.
            case 0:
                this.editMode.setValue(1);
                // timeValue must be a decimal millisecond string; getHours and getMinutes read it
                // in the local time zone, so a stored 09:30 local primes hour 9 and minute 30.
                Time time = new Time(Long.parseLong((String) this.timeValue.getValue()));
                this.timePickerState.setHour(time.getHours());
                this.timePickerState.setMinute(time.getMinutes());
                this.dialogVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.editMode.setValue(2);
                Time time2 = new Time(Long.parseLong((String) this.timeValue.getValue()));
                this.timePickerState.setHour(time2.getHours());
                this.timePickerState.setMinute(time2.getMinutes());
                this.dialogVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
