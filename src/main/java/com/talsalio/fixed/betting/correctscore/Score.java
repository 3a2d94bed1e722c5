/*
 * Holds one record from the Firebase "Scores" list: a date id, two notification strings, ten
 * numbered slots of competition, match, time and tips strings, and a permission flag. MainActivity
 * turns each child of that node into one of these through the empty constructor and the setters,
 * and hands the resulting list to CSAdapter. The mapper pairs each stored key with a getter and
 * setter whose name after "get" or "set" matches it, so renaming a method or a key breaks the
 * pairing for that field.
 */
package com.talsalio.fixed.betting.correctscore;

public class Score {

    /**
     * Slot n uses the four fields ending in n, from 1 to 10. A field whose key is missing from a
     * stored record is never set and stays null, so any reader must allow for nulls in every slot.
     */
    private String dateid,upnotif,downnotif,compi1, match1, time1, tips1, compi2, match2, time2, tips2,
            compi3, match3, time3, tips3, compi4, match4, time4, tips4, compi5, match5, time5, tips5,
            compi6, match6, time6, tips6, compi7, match7, time7, tips7, compi8, match8, time8, tips8,
            compi9, match9, time9, tips9, compi10, match10, time10, tips10;

    /**
     * Stays false whenever the stored record has no permission key, because the setter is then
     * never called.
     */
    private boolean permission;

    /**
     * The mapper needs this empty constructor to build an instance before calling the setters, and
     * it fails at runtime if the constructor is removed.
     */
    public Score(){}

    /**
     * Takes 44 arguments in field order: three header strings, four strings for each of the ten
     * slots, then the flag.
     */
    public Score(String dateid, String upnotif, String downnotif,
                 String compi1, String match1, String time1, String tips1,
                 String compi2, String match2, String time2, String tips2,
                 String compi3, String match3, String time3, String tips3,
                 String compi4, String match4, String time4, String tips4,
                 String compi5, String match5, String time5, String tips5,
                 String compi6, String match6, String time6, String tips6,
                 String compi7, String match7, String time7, String tips7,
                 String compi8, String match8, String time8, String tips8,
                 String compi9, String match9, String time9, String tips9,
                 String compi10, String match10, String time10, String tips10, boolean permission) {
        this.dateid = dateid;
        this.upnotif = upnotif;
        this.downnotif = downnotif;
        this.compi1 = compi1;
        this.match1 = match1;
        this.time1 = time1;
        this.tips1 = tips1;
        this.compi2 = compi2;
        this.match2 = match2;
        this.time2 = time2;
        this.tips2 = tips2;
        this.compi3 = compi3;
        this.match3 = match3;
        this.time3 = time3;
        this.tips3 = tips3;
        this.compi4 = compi4;
        this.match4 = match4;
        this.time4 = time4;
        this.tips4 = tips4;
        this.compi5 = compi5;
        this.match5 = match5;
        this.time5 = time5;
        this.tips5 = tips5;
        this.compi6 = compi6;
        this.match6 = match6;
        this.time6 = time6;
        this.tips6 = tips6;
        this.compi7 = compi7;
        this.match7 = match7;
        this.time7 = time7;
        this.tips7 = tips7;
        this.compi8 = compi8;
        this.match8 = match8;
        this.time8 = time8;
        this.tips8 = tips8;
        this.compi9 = compi9;
        this.match9 = match9;
        this.time9 = time9;
        this.tips9 = tips9;
        this.compi10 = compi10;
        this.match10 = match10;
        this.time10 = time10;
        this.tips10 = tips10;
        this.permission = permission;
    }

    /**
     * Besides reading, each public getter names a mapped property: getDateid stands for the key
     * "dateid", and getCompi1 for "compi1".
     */
    public String getDateid() {
        return dateid;
    }

    public String getUpnotif() {
        return upnotif;
    }

    public String getDownnotif() {
        return downnotif;
    }

    public String getCompi1() {
        return compi1;
    }

    public String getMatch1() {
        return match1;
    }

    public String getTime1() {
        return time1;
    }

    public String getTips1() {
        return tips1;
    }

    public String getCompi2() {
        return compi2;
    }

    public String getMatch2() {
        return match2;
    }

    public String getTime2() {
        return time2;
    }

    public String getTips2() {
        return tips2;
    }

    public String getCompi3() {
        return compi3;
    }

    public String getMatch3() {
        return match3;
    }

    public String getTime3() {
        return time3;
    }

    public String getTips3() {
        return tips3;
    }

    public String getCompi4() {
        return compi4;
    }

    public String getMatch4() {
        return match4;
    }

    public String getTime4() {
        return time4;
    }

    public String getTips4() {
        return tips4;
    }

    public String getCompi5() {
        return compi5;
    }

    public String getMatch5() {
        return match5;
    }

    public String getTime5() {
        return time5;
    }

    public String getTips5() {
        return tips5;
    }

    public String getCompi6() {
        return compi6;
    }

    public String getMatch6() {
        return match6;
    }

    public String getTime6() {
        return time6;
    }

    public String getTips6() {
        return tips6;
    }

    public String getCompi7() {
        return compi7;
    }

    public String getMatch7() {
        return match7;
    }

    public String getTime7() {
        return time7;
    }

    public String getTips7() {
        return tips7;
    }

    public String getCompi8() {
        return compi8;
    }

    public String getMatch8() {
        return match8;
    }

    public String getTime8() {
        return time8;
    }

    public String getTips8() {
        return tips8;
    }

    public String getCompi9() {
        return compi9;
    }

    public String getMatch9() {
        return match9;
    }

    public String getTime9() {
        return time9;
    }

    public String getTips9() {
        return tips9;
    }

    public String getCompi10() {
        return compi10;
    }

    /**
     * Although the flag is boolean, its getter uses the "get" prefix, and it still maps to the key
     * "permission".
     */
    public boolean getPermission() {
        return permission;
    }

    /**
     * The slot 10 getters are split by the permission getter, but declaration order makes no
     * difference to the mapping.
     */
    public String getMatch10() {
        return match10;
    }

    public String getTime10() {
        return time10;
    }

    public String getTips10() {
        return tips10;
    }

    /**
     * The mapper calls each setter whose name matches a key present in the record and skips the
     * others.
     */
    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public void setUpnotif(String upnotif) {
        this.upnotif = upnotif;
    }

    public void setDownnotif(String downnotif) {
        this.downnotif = downnotif;
    }

    public void setCompi1(String compi1) {
        this.compi1 = compi1;
    }

    public void setMatch1(String match1) {
        this.match1 = match1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public void setTips1(String tips1) {
        this.tips1 = tips1;
    }

    public void setCompi2(String compi2) {
        this.compi2 = compi2;
    }

    public void setMatch2(String match2) {
        this.match2 = match2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    public void setCompi3(String compi3) {
        this.compi3 = compi3;
    }

    public void setMatch3(String match3) {
        this.match3 = match3;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public void setTips3(String tips3) {
        this.tips3 = tips3;
    }

    public void setCompi4(String compi4) {
        this.compi4 = compi4;
    }

    public void setMatch4(String match4) {
        this.match4 = match4;
    }

    public void setTime4(String time4) {
        this.time4 = time4;
    }

    public void setTips4(String tips4) {
        this.tips4 = tips4;
    }

    public void setCompi5(String compi5) {
        this.compi5 = compi5;
    }

    public void setMatch5(String match5) {
        this.match5 = match5;
    }

    public void setTime5(String time5) {
        this.time5 = time5;
    }

    public void setTips5(String tips5) {
        this.tips5 = tips5;
    }

    public void setCompi6(String compi6) {
        this.compi6 = compi6;
    }

    public void setMatch6(String match6) {
        this.match6 = match6;
    }

    public void setTime6(String time6) {
        this.time6 = time6;
    }

    public void setTips6(String tips6) {
        this.tips6 = tips6;
    }

    public void setCompi7(String compi7) {
        this.compi7 = compi7;
    }

    public void setMatch7(String match7) {
        this.match7 = match7;
    }

    public void setTime7(String time7) {
        this.time7 = time7;
    }

    public void setTips7(String tips7) {
        this.tips7 = tips7;
    }

    public void setCompi8(String compi8) {
        this.compi8 = compi8;
    }

    public void setMatch8(String match8) {
        this.match8 = match8;
    }

    public void setTime8(String time8) {
        this.time8 = time8;
    }

    public void setTips8(String tips8) {
        this.tips8 = tips8;
    }

    public void setCompi9(String compi9) {
        this.compi9 = compi9;
    }

    public void setMatch9(String match9) {
        this.match9 = match9;
    }

    public void setTime9(String time9) {
        this.time9 = time9;
    }

    public void setTips9(String tips9) {
        this.tips9 = tips9;
    }

    public void setCompi10(String compi10) {
        this.compi10 = compi10;
    }

    public void setMatch10(String match10) {
        this.match10 = match10;
    }

    public void setTime10(String time10) {
        this.time10 = time10;
    }

    public void setTips10(String tips10) {
        this.tips10 = tips10;
    }

    /**
     * Receives the stored boolean, and is skipped for records without the key, which leaves the
     * default false.
     */
    public void setPermission(boolean permission) {
        this.permission = permission;
    }
}
