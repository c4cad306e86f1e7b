/*
 * Converts between text times, epoch values and LocalDateTime using one formatter and the JVM's
 * default zone, so results shift if that zone changes. stringToTimestamp returns milliseconds,
 * while timestampToTimeDate takes seconds.
 */
package com.cynoto.service.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * @description: 时间工具，按系统时区
 **/
public class LocalDateTimeUtils {

    /**
     * DateTimeFormatter is immutable and thread-safe, so this single static instance serves every
     * call.
     */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * yyyy-MM-dd HH:mm:ss（或 yyyy-MM-dd，取当天开始）转为毫秒时间戳，空时返回null
     */
    public static Long stringToTimestamp(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        // Length picks the format. Text longer than 10 characters must match the full pattern, and
        // anything shorter is parsed as an ISO date at midnight. Text that fits neither throws
        // DateTimeParseException.
        LocalDateTime dateTime = time.length() > 10 ? LocalDateTime.parse(time, DATE_TIME) : LocalDate.parse(time).atStartOfDay();
        return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * unix时间戳（秒）转为 yyyy-MM-dd HH:mm:ss
     */
    public static String timestampToTimeDate(String seconds) {
        // Unlike stringToTimestamp, this has no null check: Long.parseLong throws
        // NumberFormatException on null or non-numeric text.
        return convertTODate(LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(seconds)), ZoneId.systemDefault()));
    }

    /**
     * LocalDateTime 转为 yyyy-MM-dd HH:mm:ss
     */
    public static String convertTODate(LocalDateTime dateTime) {
        return dateTime.format(DATE_TIME);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为毫秒时间戳
     */
    public static Long localDateTimeConvertToDate(String time) {
        return stringToTimestamp(time);
    }
}
