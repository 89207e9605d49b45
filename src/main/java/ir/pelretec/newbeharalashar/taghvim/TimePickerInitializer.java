package ir.pelretec.newbeharalashar.taghvim;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import java.sql.Time;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Prepares the time picker dialog: records which time is being edited, loads the stored time into
 * the picker, then shows the dialog.
 */
public final class TimePickerInitializer implements Function0 {
    public final MutableState editMode;
    public final MutableState timeValue;
    public final MutableState dialogVisible;
    public final TimePickerState timePickerState;
    public final int action;

    public TimePickerInitializer(MutableState mutableState, MutableState mutableState2, TimePickerState timePickerState, MutableState mutableState3, int i) {
        this.action = i;
        this.editMode = mutableState;
        this.timeValue = mutableState2;
        this.timePickerState = timePickerState;
        this.dialogVisible = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        MutableState mutableState = this.dialogVisible;
        TimePickerState timePickerState = this.timePickerState;
        MutableState mutableState2 = this.timeValue;
        MutableState mutableState3 = this.editMode;
        // Edit mode 1 is the start time, 2 the end time; the picker starts at the stored time
        switch (i) {
            case 0:
                // The mode is set before parsing, so a parse failure leaves the mode changed but
                // the dialog hidden.
                mutableState3.setValue(1);
                // timeValue must hold epoch milliseconds as a decimal string, or parseLong throws.
                // Hours and minutes are read in the device time zone, e.g. 3600000 is 01:00 only
                // in UTC.
                Time time = new Time(Long.parseLong((String) mutableState2.getValue()));
                timePickerState.setHour(time.getHours());
                timePickerState.setMinute(time.getMinutes());
                // Shown last so the dialog opens with the picker already set.
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                mutableState3.setValue(2);
                Time time2 = new Time(Long.parseLong((String) mutableState2.getValue()));
                timePickerState.setHour(time2.getHours());
                timePickerState.setMinute(time2.getMinutes());
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
