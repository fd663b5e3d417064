/*
 * Plain holder for one festival entry: a Date plus six strings for the written date, Vaaram, name,
 * month, year and colour. The constructor sets all seven at once and each field then has its own
 * getter and setter, with no checks, so nulls and empty strings are kept as given.
 */
package prinevex.hindupanchag.pojo;

import java.util.Date;

public class EventObjects {

    private Date FDate;
    private String FestivalDate;
    private String Vaaram;
    private String FestivalName;
    private String FestivalMonth;
    private String FestivalYear;
    private String Color;

    /**
     * FDate and FestivalDate are stored separately and nothing keeps them in step; the Date is
     * kept as passed, so later changes to that Date object show through getFDate.
     */
    public EventObjects(Date FDate, String FestivalDate, String vaaram, String festivalName,
                        String festivalMonth, String festivalYear, String color) {
        this.FDate = FDate;
        this.FestivalDate = FestivalDate;
        Vaaram = vaaram;
        FestivalName = festivalName;
        FestivalMonth = festivalMonth;
        FestivalYear = festivalYear;
        Color = color;
    }

    public Date getFDate() {
        return FDate;
    }

    public void setFDate(Date FDate) {
        this.FDate = FDate;
    }

    public String getFestivalDate() {
        return FestivalDate;
    }

    public void setFestivalDate(String festivalDate) {
        FestivalDate = festivalDate;
    }

    public String getVaaram() {
        return Vaaram;
    }

    public void setVaaram(String vaaram) {
        Vaaram = vaaram;
    }

    public String getFestivalName() {
        return FestivalName;
    }

    public void setFestivalName(String festivalName) {
        FestivalName = festivalName;
    }

    public String getFestivalMonth() {
        return FestivalMonth;
    }

    public void setFestivalMonth(String festivalMonth) {
        FestivalMonth = festivalMonth;
    }

    public String getFestivalYear() {
        return FestivalYear;
    }

    public void setFestivalYear(String festivalYear) {
        FestivalYear = festivalYear;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }
}
