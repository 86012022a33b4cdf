/*
 * Turns a module's item part number, optional software part number and software revision into a
 * class-name string. getClassName reduces the two part numbers to a short numeric key and matches
 * it against a fixed table to pick a per-module helper. That helper appends a revision chosen by
 * findRev from its own ascending list of known revisions. The result is the constructor's prefix
 * followed by the key and the revision. getClassName stores the software part in a field before
 * any helper runs, so findRev's log line reports the part from the latest getClassName call.
 */
package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.logging.DCILog;

import java.util.StringTokenizer;

/**
 * Instances hold a name prefix and a description used in log calls; only the two-argument
 * constructor sets them.
 */
public class ClassName {
     /**
      * Leaves prepend and desc null, so getClassName puts the text null in front of its result,
      * since Java string concatenation renders a null reference that way.
      */
     public ClassName() {
          try {
               // jbInit has an empty body; any exception it did throw would be printed, and
               // construction would still complete.
               jbInit();
          }
          catch(Exception ex) {
               ex.printStackTrace();
          }
     }

     /**
      * Text put in front of every name getClassName returns.
      */
     String prepend = null;
     /**
      * Description passed to the error and info log calls, so their lines identify the item being
      * resolved.
      */
     String desc = null;
     /**
      * Software part number from the latest getClassName call, kept only for findRev's info log;
      * it starts as an empty string.
      */
     String softPart = "";

     public ClassName(String prepend, String desc) {
          this.prepend = prepend;
          this.desc = desc;
     }

     // Maps the item part number (plus software part) to a module class name with a matching revision.
     public String getClassName(String item, String softpart, String softrev) {
          // Stored before any helper runs, because findRev reads this field when it logs a
          // revision below its list.
          softPart = softpart;
          String name = null;
          // Drops the first four characters of item and splits the rest on hyphens. item needs at
          // least four characters and two hyphen-separated parts after them, or substring or
          // nextToken throws.
          StringTokenizer classNameTokens = new StringTokenizer(item.substring(4), "-");
          StringBuffer ibuffer = new StringBuffer();
          String firstToken = classNameTokens.nextToken();
          String secondToken = classNameTokens.nextToken();
          // Keeps the second token from its third character on, so that token needs at least two
          // characters. Example: item XXXX3012-000000 gives tokens 3012 and 000000, suffix 0000,
          // and key 30120000.
          String revSuffix = secondToken.substring(2);
          ibuffer.append(firstToken);
          ibuffer.append(revSuffix);

          String spart = null;

          // A software part longer than ten characters adds the text after its ninth character, up
          // to the next hyphen. A null part, or one of ten characters or fewer, adds nothing and
          // leaves the shorter key. Example: ABCDEFGHI00-X yields 00, so 30120000 becomes
          // 3012000000.
          if (softpart != null && softpart.length() > 10) {
               StringTokenizer softTokens = new StringTokenizer(softpart.substring(9), "-");
               StringBuffer sbuffer = new StringBuffer();
               sbuffer.append(softTokens.nextToken());
               spart = sbuffer.toString();
          }
          else {
               spart = "";
          }

          String shortName = ibuffer.toString() + spart;

          // Branches are tested top to bottom and the first match wins; the key itself stays part
          // of the returned name. Several keys share a helper, for example 3012000002 and
          // 3012000004 both use getCommSNMP, and the 30191 test accepts any key starting with
          // those digits.
          if (shortName.equals("3012000000") ||
              shortName.equals("30120000"))             name = getCommBasic(shortName, softrev);
          else if (shortName.equals("3012000001") ||
              shortName.equals("30120001"))             name = getCommNTP(shortName, softrev);
          else if (shortName.equals("3012000002") ||
              shortName.equals("30120002"))             name = getCommSNMP(shortName, softrev);
          else if (shortName.equals("3012000003") ||
              shortName.equals("30120003"))             name = getCommNTPSNMP(shortName, softrev);
          else if (shortName.equals("3012000004") ||
              shortName.equals("30120004"))             name = getCommSNMP(shortName, softrev);
          else if (shortName.equals("3012000005") ||
              shortName.equals("30120005"))             name = getCommNTPSNMP(shortName, softrev);
          else if (shortName.equals("3012001000") ||
              shortName.equals("30121000"))             name = getCommBasic(shortName, softrev);
          else if (shortName.equals("3012001001") ||
              shortName.equals("30121001"))             name = getCommNTP(shortName, softrev);
          else if (shortName.equals("3012001002") ||
              shortName.equals("30121002"))             name = getCommSNMP(shortName, softrev);
          else if (shortName.equals("3012001003") ||
              shortName.equals("30121003"))             name = getCommNTPSNMP(shortName, softrev);
          else if (shortName.equals("3012001004") ||
              shortName.equals("30121004"))             name = getCommSNMP(shortName, softrev);
          else if (shortName.equals("3012001005") ||
              shortName.equals("30121005"))             name = getCommNTPSNMP(shortName, softrev);
          else if (shortName.equals("3013001000") ||
              shortName.equals("30130000"))             name = getDS1I1p(shortName, softrev);
          else if (shortName.equals("3013002000") ||
              shortName.equals("30132000"))             name = getDS1Input3p(shortName, softrev);
          else if (shortName.equals("3013121000") ||
              shortName.equals("30131000"))             name = getDS1I3p(shortName, softrev);
          else if (shortName.equals("3013122000") ||
              shortName.equals("30132000"))             name = shortName;
          else if (shortName.equals("3014001000") ||
              shortName.equals("30141000") ||
               shortName.equals("30140000"))            name = getE1I1p(shortName, softrev);
          else if (shortName.equals("3014002000") ||
               shortName.equals("30142000"))            name = getE1I3p(shortName, softrev);
          else if (shortName.equals("3015000000") ||
               shortName.equals("30150000"))            name = getClock3(shortName, softrev);
          else if (shortName.equals("3016000000") ||
               shortName.equals("30160000") ||
               shortName.equals("30161000"))            name = getClock2(shortName, softrev);
          else if (shortName.equals("3015001000") ||
               shortName.equals("30151000"))            name = getClock1(shortName, softrev);
          else if (shortName.equals("3017000000") ||
               shortName.equals("30170000"))            name = getDS1O(shortName, softrev);
          else if (shortName.equals("3018000000") ||
               shortName.equals("30180000"))            name = getE1O(shortName, softrev);
          else if (shortName.equals("3019000000") ||
               shortName.equals("30190000") ||
               shortName.startsWith("30191"))           name = getGPS(shortName, softrev);
          else if (shortName.equals("31220"))           name = getBuffer(shortName, softrev);
          else if (shortName.equals("3158000000") ||
               shortName.equals("31580000"))            name = getCCOut(shortName, softrev);
          else if (shortName.equals("3159000000") ||
               shortName.equals("31590000"))            name = get2048O(shortName, softrev);
          else if (shortName.equals("3292000000") ||
               shortName.equals("32920000"))            name = getE12048O(shortName, softrev);
          else if (shortName.equals("3279000000") ||
               shortName.equals("32790000"))            name = getCCInput(shortName, softrev);
          else if (shortName.equals("3287000000") ||
               shortName.equals("32870000"))            name = getRS422Out(shortName, softrev);
          else if (shortName.equals("3292000000") ||
               shortName.equals("32920000"))            name = getE12048Out(shortName, softrev);
          else if (shortName.equals("3307000000") ||
               shortName.equals("33070000"))            name = getJCCInput(shortName, softrev);
          else if (shortName.equals("3305000000") ||
               shortName.equals("33050000"))            name = getJSWInput(shortName, softrev);
          else if (shortName.equals("3304000000") ||
               shortName.equals("33040000"))            name = getJSWOutput(shortName, softrev);
          else if (shortName.equals("3306000000") ||
               shortName.equals("33060000"))            name = getJCCOutput(shortName, softrev);
          else if (shortName.equals("3301001000") ||
               shortName.equals("33011000"))            name = getLRU4Port(shortName, softrev);
          else if (shortName.equals("3301000000") ||
               shortName.equals("33010000"))            name = getLRU2Port(shortName, softrev);
          else if (shortName.equals("3309001000") ||
               shortName.equals("33091000"))            name = getE1LRU4Port(shortName, softrev);
          else if (shortName.equals("3309000000") ||
               shortName.equals("33090000"))            name = getE1LRU2Port(shortName, softrev);
          else if (shortName.equals("3325000000") ||
               shortName.equals("33250000"))            name = getPackeTime(shortName, softrev);
          else if (shortName.equals("3325001001") ||
               shortName.equals("33251001") ||
               shortName.equals("33250001"))            name = getPTP(shortName, softrev);
          else if (shortName.equals("30120009")) {
               {        shortName = "30120004";
                    // Key 30120009 is rewritten to 30120004 before the lookup, so the name carries
                    // 30120004 and the getCommSNMP revision list applies.
                    name = getCommSNMP(shortName, softrev);
               }
          }
          else if (SynCraftConfig.isRadiusEnabled()) {
               // When SynCraftConfig.isRadiusEnabled returns true, any key not in the table is
               // handled as 30120004 instead of being reported as unknown.
               shortName = "30120004";
               name = getCommSNMP(shortName, softrev);
          }
          else {
               // With no match the name is noModule and an error is logged with desc, the software
               // part and the revision; the prefix is still added below.
               name = "noModule";
               DCILog.error("ClassName:getClassName", "BadItem", desc, softpart, softrev);
          }

          // trim removes only leading and trailing whitespace, such as spaces at either end of
          // prepend.
          String retvalue = prepend + name;
          return retvalue.trim();
     }

     /**
      * Revisions are listed in ascending string order, as findRev needs. Example: softrev D.05
      * becomes D05, which is past C00 and D00 but below E00, so D00 is used and key 3012000000
      * yields 3012000000D00.
      */
     public String getCommBasic(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "C00",
                       "D00",
                       "E00",
                       "P00"
                  };

          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: softrev B.00 matches B00 exactly, while M.00 sits between C00 and N00, so C00 is
      * appended.
      */
     public String getCommNTP(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00",
                       "B00",
                       "C00",
                       "N00" 
		  };

          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * B01 sits between B00 and C00, so softrev B.01 keeps its own entry while B.05 falls back to
      * B01.
      */
     public String getCommSNMP(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "A00",
                       "B00",
                       "B01",
                       "C00",
                       "N00" 
                  };

          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: softrev G.00 is above B00 and below H00, so B00 is appended; Z.00 is above every
      * entry and gets N00.
      */
     public String getCommNTPSNMP(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00",
                       "B00",
                       "H00",
                       "N00" 
		  };

          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * With one entry, every parseable softrev yields B04. Lower ones log and use it, and higher
      * ones fall through to the last entry.
      */
     public String getDS1I1p(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "B04" 
		  };

          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: C.00 gives C00, which is above B04 and below D05, so B04 is appended.
      */
     public String getDS1I3p(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "B04",
                       "D05" 
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * A softrev below D05, such as A.00, logs an info line and still uses D05.
      */
     public String getDS1Input3p(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "D05",
                       "E00" 
                  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Single entry, so the result is shortName followed by B04 whenever softrev parses.
      */
     public String getE1I1p(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "B04" 
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Same single B04 list as getE1I1p; only the key passed in differs.
      */
     public String getE1I3p(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "B04" 
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Single entry, so any parseable softrev yields B06.
      */
     public String getClock3(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "B06"
                  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Reached for keys 3016000000, 30160000 and 30161000; single B06 entry.
      */
     public String getClock2(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "B06"
                  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: softrev N.02 is above N00 and below P00, so N00 is appended.
      */
     public String getClock1(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "D00",
                       "N00",
                       "P00"
                  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: A.06 matches exactly, while B.00 falls between A06 and E00 and gets A06.
      */
     public String getDS1O(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "A06",
                       "E00"
                  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getDS1Output(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "D00" 
                  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: softrev F.00 is above E00, the last entry, so E00 is appended.
      */
     public String getE1O(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A06",
                       "E00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Reached for keys 3019000000 and 30190000 and any key starting with 30191. Softrev A.05 gets
      * A03, since it is above A03 and below B00.
      */
     public String getGPS(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A03",
                       "B00" 
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Ignores softrev and appends the fixed text A0, so it never calls findRev and never logs.
      */
     public String getBuffer(String shortName, String softrev) {
          String useRev = "A0";
          return shortName + useRev;
     }

     /**
      * Example: softrev B.00 falls between A02 and D00, giving A02.
      */
     public String getCCOut(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A02",
                       "D00" 
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: D.00 is above C00 and below E00, so C00 is appended.
      */
     public String get2048O(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A04",
                       "C00",
                       "E00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getE12048O(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00",
                       "D00" 
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getE12048Output(String shortName, String softrev) {
          String[] knownRevs =
                  {
                       "D00"
                  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getCCInput(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: B.00 falls between A00 and C00, giving A00.
      */
     public String getRS422Out(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00",
                       "C00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getE12048Out(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "Ab003"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getJCCInput(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getJSWInput(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Example: C.00 is above both entries, so the loop ends without a choice and the last entry,
      * B00, is used.
      */
     public String getJSWOutput(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00",
                       "B00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getJCCOutput(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00",
                       "B00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Single A00 entry, so a softrev below it logs an info line and any other gets A00.
      */
     public String getLRU4Port(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getLRU2Port(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }
     public String getE1LRU4Port(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     public String getE1LRU2Port(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Reached for keys 3325000000 and 33250000; single A00 entry.
      */
     public String getPackeTime(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     /**
      * Reached for keys 3325001001, 33251001 and 33250001; single entry, so A00 is appended.
      */
     public String getPTP(String shortName, String softrev) {
          String[] knownRevs =
		  {
                       "A00"
		  };
          String useRev = findRev(softrev, knownRevs);
          return shortName + useRev;
     }

     // Picks the highest known revision not above softrev; falls back to the first or last entry.
     public String findRev(String softrev, String[] knownRevs) {
          String useRev = null;
          // softrev must be non-null and hold at least two dot-separated parts. Only the first two
          // are joined, so C.00.1 becomes C00, and fewer parts make nextToken throw.
          StringTokenizer softrevTokens = new StringTokenizer(softrev, ".");
          StringBuffer rbuffer = new StringBuffer();
          rbuffer.append(softrevTokens.nextToken());
          rbuffer.append(softrevTokens.nextToken());
          String rev = rbuffer.toString();

          // Relies on knownRevs being in ascending String.compareTo order. The comparison goes
          // character by character, so B01 follows B00 and precedes C00.
          for (int i = 0; i < knownRevs.length; i++) {
               // Example with C00, D00, E00: rev D05 compares above C00 and D00, then below E00 at
               // i = 2, so D00 is kept.
               int comp = rev.compareTo(knownRevs[i]);
               if (comp == 0) {
                    useRev = knownRevs[i];
                    break;
               }
               else if (comp < 0) {
                    // rev is below the first entry, so the lowest known revision is used. An info
                    // line is logged with desc and the softPart field from the latest getClassName
                    // call.
                    if (i == 0) {
                         useRev = knownRevs[0];
                         DCILog.info("ClassName", "BadItem", desc, softPart, softrev);
                    }
                    else
                         useRev = knownRevs[i - 1];

                    break;
               }
          }
          // Reached only when rev is above every entry, so the highest entry is used. knownRevs
          // must not be empty, or this index is -1 and throws.
          if (useRev == null) {
               useRev = knownRevs[knownRevs.length - 1];
          }
          return useRev;
     }

     /**
      * Empty initialiser called from the no-argument constructor; its checked throws clause is why
      * that constructor wraps the call in a try.
      */
     private void jbInit() throws Exception {
     }
}
