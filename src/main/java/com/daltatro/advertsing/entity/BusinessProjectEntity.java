/*
 * Holds six contact and description strings as a plain mutable bean with no logic of its own.
 * Every getter and setter keeps the snake_case field name, so JavaBean property names match the
 * field names exactly, and a mapper that reads either fields or properties sees the same keys.
 */
package com.daltatro.advertsing.entity;

public class BusinessProjectEntity {
    /**
     * All six fields start as null and stay null until their setter runs. Setters store the value
     * as given, with no trimming and no empty or format check.
     */
    private String ad_explain;
    private String attract_investment_line;
    private String consultation_hotline;
    private String official_telephone;
    private String project_consultation_line;
    private String service_time;

    public String getAd_explain() {
        return ad_explain;
    }

    public void setAd_explain(String ad_explain) {
        this.ad_explain = ad_explain;
    }

    public String getAttract_investment_line() {
        return attract_investment_line;
    }

    public void setAttract_investment_line(String attract_investment_line) {
        this.attract_investment_line = attract_investment_line;
    }

    public String getProject_consultation_line() {
        return project_consultation_line;
    }

    public void setProject_consultation_line(String project_consultation_line) {
        this.project_consultation_line = project_consultation_line;
    }

    public String getOfficial_telephone() {
        return official_telephone;
    }

    public void setOfficial_telephone(String official_telephone) {
        this.official_telephone = official_telephone;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getConsultation_hotline() {
        return consultation_hotline;
    }

    public void setConsultation_hotline(String consultation_hotline) {
        this.consultation_hotline = consultation_hotline;
    }
}
