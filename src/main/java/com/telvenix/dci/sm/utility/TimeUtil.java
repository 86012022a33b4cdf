package com.telvenix.dci.sm.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Common time related utilities.
 *
 * Months passed to getTime are values from 1..12; getMonth returns
 * the Calendar month value (0..11).
 */
public class TimeUtil
{
   /**
    * Constant for Julian Date (JAN 1 1 AD)
    */
   public final static int    JAN_1_1_JULIAN_DAY     = 1721426;
   /**
    * Constant for Epoch Julian Date (JAN 1 1970 AD)
    */
   public final static int    EPOCH_JULIAN_DAY       = 2440588;
   /**
    * Constant for Epoch year
    */
   public final static int    EPOCH_YEAR             = 1970;
   /**
    * Constants to use in conversions...
    */
   public final static int    ONE_SECOND             = 1000;
   /**
    * Timing unit for one minute.
    */
   public final static int    ONE_MINUTE             = 60000;
   /**
    * Timing unit for one hour.
    */
   public final static int    ONE_HOUR               = 3600000;
   /**
    * Timing unit for one day.
    */
   public final static long   ONE_DAY                = 86400000;
   /**
    * Timing unit for one week.
    */
   public final static long   ONE_WEEK               = 604800000;
   
   /**
    * Utility constant to format time as yyyy-MM-dd HH:mm:ss
    * format. Set to the default format for date and time.
    */
   public static final String DATE_FORMAT            = "yyyy-MM-dd HH:mm:ss";

   /**
    * Shared formatter using DATE_FORMAT.
    */
   private static final SimpleDateFormat FORMATTER   = new SimpleDateFormat(DATE_FORMAT);

   /**
    * Use a static calendar to grab time related conversions.
    */
   private static GregorianCalendar staticCalendar   = null;

   /**
    * Creates the shared calendar on first use.
    */
   private static synchronized void setup()
   {
      // Created lazily under the class lock so only one shared calendar exists. Later uses lock
      // the calendar itself.
      if (staticCalendar == null)
      {
         staticCalendar = new GregorianCalendar();
      }
   }

   /**
    * Gets the Julian Date for the input time.
    *
    *
    * @param timeInMillis The time in MS since JAN 1, 1970.
    * @return double The julian date for the input time.
    */
   public static double getJulianDate(long timeInMillis)
   {
      double lJulianDate = 0;

      // Dividing by a double keeps the fraction of the day. Time 0 gives 2440587.5, and each
      // 86,400,000 ms adds 1.0.
      lJulianDate = (EPOCH_JULIAN_DAY + (timeInMillis / (double) ONE_DAY) - .5);

      return lJulianDate;
   }

   /**
    * Returns the current Julian date.
    *
    *
    * @return double
    */
   public double getJulianDate()
   {
      return getJulianDate(System.currentTimeMillis());
   }

   /**
    * Performs overall calendar calculation and returns the input field
    * representing the overall year/month/day for a given millisecond time
    * since Jan 1, 1970
    *
    *
    * @param field        int
    * @param timeInMillis long The time since Jan 1, 1970 in ms
    * @return int The integer year/month/day representative of the input item.
    */
   private static int getField(int field, long timeInMillis)
   {
      int lResult = 0;

      // Setup and check calendar.
      setup();

      // Calendar is not thread-safe, so every use of the shared instance holds its lock for the
      // whole set-and-read.
      synchronized (staticCalendar)
      {
         Date lTempDate = new Date(timeInMillis);

         staticCalendar.clear();
         lTempDate.setTime(timeInMillis);
         // Fields are computed in the calendar's default time zone, so every getter returns local
         // time.
         staticCalendar.setTime(lTempDate);

         lResult = staticCalendar.get(field);
      }

      return lResult;
   }

   /**
    * Gets the year representation for the input time millisecond time since
    * 1970.
    *
    *
    * @param timeInMillis long The time in ms since Jan 1, 1970.
    * @return int The year for the input time.
    */
   public static int getYear(long timeInMillis)
   {
      return getField(Calendar.YEAR, timeInMillis);
   }

   /**
    * Returns the real year of the current time system wide.
    *
    *
    * @return int The year for the current system time.
    */
   public static int getYear()
   {
      // Each no-argument getter reads the system clock separately. For consistent fields across a
      // boundary, read currentTimeMillis() once and pass it to each getter.
      return getYear(System.currentTimeMillis());
   }

   /**
    * Gets the month representation for the input time millisecond time since
    * 1970.  Month is the Calendar value between 0 and 11.
    *
    *
    * @param timeInMillis long The time in ms since Jan 1, 1970.
    * @return int The month for the input time.
    */
   public static int getMonth(long timeInMillis)
   {
      // Returns 0..11, while getTime() expects 1..12, so add 1 before passing the value back.
      return getField(Calendar.MONTH, timeInMillis);
   }

   /**
    * Returns the real month of the current time system wide.
    *
    *
    * @return int The month for the current system time.
    */
   public static int getMonth()
   {
      return getMonth(System.currentTimeMillis());
   }

   /**
    * Gets the day representation for the input time millisecond time since
    * 1970.
    *
    *
    * @param timeInMillis long The time in ms since Jan 1, 1970.
    * @return int The (real) day for the input time.
    */
   public static int getDay(long timeInMillis)
   {
      // DAY_OF_MONTH starts at 1.
      return getField(Calendar.DAY_OF_MONTH, timeInMillis);
   }

   /**
    * Returns the real day of the current time system wide.
    *
    *
    * @return int The day for the current system time.
    */
   public static int getDay()
   {
      return getDay(System.currentTimeMillis());
   }

   /**
    * Gets the hour representation for the input time millisecond time since
    * 1970.
    *
    *
    * @param timeInMillis long The time in ms since Jan 1, 1970.
    * @return int The (real) hour (24 hour) for the input time.
    */
   public static int getHour(long timeInMillis)
   {
      // HOUR_OF_DAY is 0..23, not the 12-hour value.
      return getField(Calendar.HOUR_OF_DAY, timeInMillis);
   }

   /**
    * Returns the real hour of the current time system wide.
    *
    *
    * @return int The hour for the current system time.
    */
   public static int getHour()
   {
      return getHour(System.currentTimeMillis());
   }

   /**
    * Gets the minutes representation for the input time millisecond time since
    * 1970.
    *
    *
    * @param timeInMillis long The time in ms since Jan 1, 1970.
    * @return int The (real) minutes for the input time.
    */
   public static int getMinutes(long timeInMillis)
   {
      return getField(Calendar.MINUTE, timeInMillis);
   }

   /**
    * Returns the real minutes of the current time system wide.
    *
    *
    * @return int The minutes for the current system time.
    */
   public static int getMinutes()
   {
      return getMinutes(System.currentTimeMillis());
   }

   /**
    * Gets the seconds representation for the input time millisecond time since
    * 1970.
    *
    *
    * @param timeInMillis long The time in ms since Jan 1, 1970.
    * @return int The (real) seconds for the input time.
    */
   public static int getSeconds(long timeInMillis)
   {
      return getField(Calendar.SECOND, timeInMillis);
   }

   /**
    * Returns the real seconds of the current time system wide.
    * 
    * @return int The seconds for the current system time.
    */
   public static int getSeconds()
   {
      return getSeconds(System.currentTimeMillis());
   }

   /**
    * Returns the time since January 1 1970 for the input date in
    * milliseconds.
    * 
    * @param year   The input year.
    * @param month  The month for the input year.
    * @param day    The day for the input month.
    * @param hours  The hours for the input day.
    * @param minutes The minutes for the input hour.
    * @param seconds The seconds for the input minute.
    * 
    * @return The time since January 1 1970 for the input time in milliseconds.
    */
   public static long getTime(int year, int month, int day, int hours, int minutes, int seconds)
   {
      long lResult = 0;

      setup();

      // To avoid mutual access clean room.
      synchronized (staticCalendar)
      {
         // clear() zeroes the fields that set() leaves alone, such as milliseconds, so nothing
         // carries over from a previous call and the result always has 0 ms.
         staticCalendar.clear();

         // Converts the 1..12 month to Calendar's 0..11, so month 1 maps to Calendar.JANUARY. The
         // calendar is lenient, so out-of-range values roll over; month 13 becomes January of the
         // next year.
         staticCalendar.set(year, month - 1, day, hours, minutes, seconds);

         // Interpreted in the default time zone, so the same arguments give different millisecond
         // values on hosts in different zones.
         lResult = staticCalendar.getTime().getTime();
      }

      return lResult;
   }

   /**
    * Returns the time since January 1 1970 for the input date in
    * milliseconds.
    *
    * @param year  The input year.
    * @param month The month for the input year.
    * @param day   The day for the input month.
    *
    * @return The time since January 1 1970 for the input time in milliseconds.
    */
   public static long getTime(int year, int month, int day)
   {
      // Midnight local time on the given day.
      return getTime(year, month, day, 0, 0, 0);
   }

   /**
    * Given a time in millis return a date/time display string.  Internally we
    * represent time since January 1, 1970 as milliseconds since that time.  It
    * makes manipulation easier, and so on, but for readability we must convert
    * to a date/time string.
    * <p>
    * @param timeInMillis long The time since January 1, 1970 in millis
    * @return String The date/time for this time.
    */
   public static String formatTime(long timeInMillis)
   {
      // Get the actual calendar instance for our timezone.
      setup();

      Date lTempDate = new Date(timeInMillis);
      TimeZone lLocalZone = null;

      synchronized (staticCalendar)
      {
         lLocalZone = staticCalendar.getTimeZone();
      }

      /* Caclulate the offset */
      int lOffset = lLocalZone.getRawOffset();

      /* If daylight savings is in effect for the date, increase the offset by an hour */
      if (lLocalZone.inDaylightTime(lTempDate))
      {
         lOffset += ONE_HOUR;
      }

      // Formatting uses the shared formatter's default time zone and the DATE_FORMAT pattern.
      lTempDate.setTime(timeInMillis);

      // Format the date and return the result.
      synchronized (FORMATTER)
      {
         return (FORMATTER.format(lTempDate));
      }
   }

   /**
    * Convenience method returns the formatted time as a string for the input time in
    * milliseconds.
    * 
    * @param format The format to use to format the time
    * @param timeInMillis The time in milliseconds since Jan 1, 1970.
    * @return The formatted time string.
    */
   public static String formatTime(String format, long timeInMillis)
   {
       // A new formatter is built on each call, so any SimpleDateFormat pattern works. An invalid
       // pattern throws IllegalArgumentException.
       return (new SimpleDateFormat(format).format(new Date(timeInMillis)));
   }
}
