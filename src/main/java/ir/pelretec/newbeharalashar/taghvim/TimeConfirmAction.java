/*
 * Confirm handler for a time-picker dialog. It combines the date in pickedTime with the hour and
 * minute chosen in the TimePickerState, stores the result as a millisecond string in the start or
 * end slot selected by editMode, and closes the dialog. All time states hold epoch milliseconds as
 * decimal strings.
 */
package ir.pelretec.newbeharalashar.taghvim;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import java.sql.Time;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimeConfirmAction implements Function0 {
    public final MutableState pickedTime;
    public final MutableState editMode;
    public final MutableState startTime;
    public final MutableState endTime;
    public final Context context;
    public final MutableState dialogVisible;
    public final TimePickerState timePickerState;

    public TimeConfirmAction(Context context, TimePickerState timePickerState, MutableState pickedTime, MutableState editMode, MutableState startTime, MutableState endTime, MutableState dialogVisible) {
        this.pickedTime = pickedTime;
        this.editMode = editMode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.context = context;
        this.dialogVisible = dialogVisible;
        this.timePickerState = timePickerState;
    }

    @Override
    public final Object invoke() {
        // pickedTime must hold a decimal long, or a NumberFormatException is thrown here; hours
        // and minutes are then replaced in local time, keeping the date.
        Time time = new Time(Long.parseLong((String) this.pickedTime.getValue()));
        time.setHours(this.timePickerState.getHour());
        time.setMinutes(this.timePickerState.getMinute());
        time.setSeconds(0);
        long time2 = time.getTime();
        int intValue = ((Number) this.editMode.getValue()).intValue();
        // Mode 1 sets the start time (and resets the end to it); mode 2 sets the end time if it is not before the start
        if (intValue != 1) {
            if (intValue == 2) {
                // For example, with a start of "36000000" and a chosen end of 32400000, the end is
                // earlier, so a short toast is shown and the method returns before the dialog is
                // hidden, leaving endTime unchanged.
                if (time2 < Long.parseLong((String) this.startTime.getValue())) {
                    Toast.makeText(this.context,
                            "\u0633\u0627\u0639\u062a \u067e\u0627\u06cc\u0627\u0646 \u0645\u0631\u0627\u0633\u0645 \u0646\u0645\u06cc\u062a\u0648\u0627\u0646\u062f \u0642\u0628\u0644 \u0627\u0632 \u0633\u0627\u0639\u062a \u0634\u0631\u0648\u0639 \u0628\u0627\u0634\u062f!",
                            Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                this.endTime.setValue(String.valueOf(time2));
            }
        } else {
            // Choosing a start also moves the end and the base date to it, so a later end pick is
            // built on the same day.
            this.startTime.setValue(String.valueOf(time2));
            this.endTime.setValue(String.valueOf(time2));
            this.pickedTime.setValue(String.valueOf(time2));
        }

        // This is reached for mode 1, for an accepted mode 2, and for any other mode, which stores
        // nothing.
        this.dialogVisible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
