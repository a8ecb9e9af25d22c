/*
 * Describes one student together with that student's school and an unread message count, as plain
 * fields with matching getters and setters. No logic runs here: values are stored and returned
 * unchanged, and each String field stays null until its setter is called.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class LinkParentToStudentResponse {
   private String id;
   private String fullNameGenerated;
   private String schoolId;
   private String schoolName;
   private String schoolSchoolAvatarName;
   /**
    * A primitive int, so it reads 0 when never set and can never be null.
    */
   private int countUnreadMessages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullNameGenerated() {
        return fullNameGenerated;
    }

    public void setFullNameGenerated(String fullNameGenerated) {
        this.fullNameGenerated = fullNameGenerated;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolSchoolAvatarName() {
        return schoolSchoolAvatarName;
    }

    public void setSchoolSchoolAvatarName(String schoolSchoolAvatarName) {
        this.schoolSchoolAvatarName = schoolSchoolAvatarName;
    }

    public int getCountUnreadMessages() {
        return countUnreadMessages;
    }

    public void setCountUnreadMessages(int countUnreadMessages) {
        this.countUnreadMessages = countUnreadMessages;
    }

}
