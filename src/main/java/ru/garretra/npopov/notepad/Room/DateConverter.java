package ru.garretra.npopov.notepad.Room;

import java.util.Date;

/**
 * Converts a note's Date to the Long stored in the Date column and back; null stays null both ways.
 */
public class DateConverter {

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
