/*
 * Reads and writes Student objects as rows of the SQLite table `students` through the Room
 * library, implementing StudentDao. The constructor builds four reusable statement helpers on one
 * RoomDatabase: an insert, a delete by `_id`, a full-row update by `_id`, and a meal-credit update
 * by `remote_id`. Each write method runs its helper inside a database transaction that commits
 * only when the statement finishes without throwing. The three fetch methods run a SELECT, look up
 * all 59 column positions by name once, then turn every cursor row into a new Student with the
 * same fixed argument order used for binding. Every method asserts it is not inside a suspending
 * transaction before running SQL, and releases whatever query, statement or cursor it acquired
 * itself in a finally block.
 */
package com.drabevex.grouped.groupedparent.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevex.grouped.groupedparent.data.model.Student;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppressed warnings are unchecked generic use and deprecated usages; they only silence
 * compiler warnings and have no effect on how any query runs or what it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentDao_Impl implements StudentDao {
  // The single database every helper and query in this class is tied to; it also supplies the
  // begin, mark-successful and end transaction calls that wrap each write, and the guard against
  // blocking calls inside a suspending transaction.
  private final RoomDatabase __db;

  // Holds the INSERT text and the binding of all 59 Student values; insertStudent is its only user
  // here, and it reports back the id SQLite gives the new row.
  private final EntityInsertionAdapter<Student> __insertionAdapterOfStudent;

  // Removes a row chosen by `_id` alone, so only the id of the Student passed in matters; names,
  // addresses, flags and every other property are ignored when picking the row.
  private final EntityDeletionOrUpdateAdapter<Student> __deletionAdapterOfStudent;

  // Rewrites every column of the row whose `_id` equals the Student's id, including `_id` itself,
  // which is set to the same value it is matched on.
  private final EntityDeletionOrUpdateAdapter<Student> __updateAdapterOfStudent;

  // A compiled UPDATE kept for reuse between calls; updateStudentCreditAmount acquires it, binds
  // both placeholders, executes it and hands it back with release, in that order, so a later call
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStudentCreditAmount;

  // Only defines the statements; no SQL is executed while the object is built. Each helper is
  // created against the same database passed in, which is what later lets the write methods wrap
  // helper calls in that database's transactions.
  public StudentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion helper pairs createQuery, which supplies the statement text, with bind, which
    // fills its 59 placeholders from one Student; the helper calls bind for the Student handed to
    // insertAndReturnId.
    this.__insertionAdapterOfStudent = new EntityInsertionAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation, such as a key that already exists, abort
        // this statement and raise an exception instead of replacing the stored row. The first
        // placeholder is wrapped in nullif(?, 0): an id of 0 is written as NULL, which lets SQLite
        // choose a fresh key when `_id` is an integer primary key, while any other id, say 7, is
        // inserted as 7. The order of this column list is the numbering that bind must follow
        // position by position.
        return "INSERT OR ABORT INTO `students` (`_id`,`remote_id`,`full_name`,`first_name`,`last_name`,`school_name`,`school_remote_id`,`school_avatar`,`gender`,`dob`,`dob_as_string`,`age_from_sims`,`school_class`,`school_year`,`notes`,`count_unread_messages`,`is_activities_hidden`,`is_meals_hidden`,`is_using_credits_to_pay_for_meals`,`student_meal_credit_amount`,`student_address_house_number`,`student_address_address_apartment`,`student_address_street`,`student_address_district`,`student_address_line_one`,`student_address_line_two`,`student_address_town`,`student_address_postcode`,`student_address_is_current`,`guardian_remote_id`,`guardian_full_name_generated`,`guardian_contact_priority`,`guardian_title`,`guardian_first_name`,`guardian_last_name`,`guardian_name`,`guardian_relationship_to_student`,`guardian_address_house_number`,`guardian_address_address_apartment`,`guardian_address_street`,`guardian_address_district`,`guardian_address_line_one`,`guardian_address_line_two`,`guardian_address_town`,`guardian_address_postcode`,`guardian_address_is_current`,`guardian_email`,`guardian_contact_number`,`guardian_primary_phone_number`,`guardian_alternative_phone_number`,`guardian_mobile_number`,`guardian_main_home_telephone`,`guardian_additional_information`,`guardian_details_can_be_shared_with_other_guardians`,`guardian_lives_with_student`,`student_info_medical_details`,`student_info_dietary_requirements`,`student_info_is_eligible_for_free_school_meals`,`parent_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        // Position 1 takes the local id as is; a Student built with id 0 reaches the table as NULL
        // because of nullif in the statement, so a caller creating a new record does not need to
        // pick an id.
        stmt.bindLong(1, value.getId());
        // Every text property follows this same pattern: a null Java value goes in through
        // bindNull and anything else through bindString, because bindString expects an actual
        // value and SQL NULL has its own binding call.
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteId());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        // Positions 6 to 8 carry the school name, the school's remote id and the school avatar,
        // all nullable text written unchanged.
        if (value.getSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolName());
        }
        if (value.getSchoolRemoteID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSchoolRemoteID());
        }
        if (value.getSchoolAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSchoolAvatar());
        }
        if (value.getGender() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGender());
        }
        // Both `dob` and `dob_as_string` are stored as plain text; no date parsing or formatting
        // happens here, so whatever the Student holds is written exactly and read back exactly.
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDateOfBirth());
        }
        if (value.getDateOfBirthString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDateOfBirthString());
        }
        if (value.getAgeFromSIMS() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAgeFromSIMS());
        }
        if (value.getSchoolClass() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSchoolClass());
        }
        if (value.getSchoolYear() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSchoolYear());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNotes());
        }
        // The unread-message count is bound as a number with no null check, so position 16 always
        // receives a value rather than NULL.
        stmt.bindLong(16, value.getCountUnreadMessages());
        // The table has no boolean storage type here, so each flag is written as 1 for true and 0
        // for false; the read methods turn any non-zero integer back into true.
        final int _tmp;
        _tmp = value.isActivitiesHidden() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMealsHidden() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isUsingCreditsToPayForMeals() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        // Position 20 is the same `student_meal_credit_amount` column that
        // updateStudentCreditAmount changes by remote id, so a later full update of this Student
        // writes back whatever amount the object holds and replaces a value set through that
        // shorter path.
        stmt.bindLong(20, value.getStudentMealCreditAmount());
        // Positions 21 to 28 hold the student's address parts in column-list order: house number,
        // apartment, street, district, two address lines, town and postcode.
        if (value.getStudentAddressHouseNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStudentAddressHouseNumber());
        }
        if (value.getStudentAddressApartment() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStudentAddressApartment());
        }
        if (value.getStudentAddressStreet() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStudentAddressStreet());
        }
        if (value.getStudentAddressDistrict() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStudentAddressDistrict());
        }
        if (value.getStudentAddressLineOne() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStudentAddressLineOne());
        }
        if (value.getStudentAddressLineTwo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStudentAddressLineTwo());
        }
        if (value.getStudentAddressTown() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStudentAddressTown());
        }
        if (value.getStudentAddressPostcode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getStudentAddressPostcode());
        }
        // The address "is current" value is a nullable Boolean with three states: null binds NULL,
        // true binds 1 and false binds 0. Passing through a nullable Integer keeps the unknown
        // case apart from false; converting straight to an int would store 0 and turn an unknown
        // into a definite false.
        final Integer _tmp_3;
        if (value.getStudentAddressIsCurrent() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getStudentAddressIsCurrent() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_3);
        }
        // Position 30 starts the guardian block, which runs up to position 55 and mirrors the
        // student address layout for the guardian's own address.
        if (value.getGuardianRemoteID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGuardianRemoteID());
        }
        if (value.getGuardianFullNameGenerated() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getGuardianFullNameGenerated());
        }
        // Contact priority is bound as a number without a null check, so position 32 is never NULL
        // after an insert.
        stmt.bindLong(32, value.getGuardianContactPriority());
        if (value.getGuardianTitle() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getGuardianTitle());
        }
        if (value.getGuardianFirstName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getGuardianFirstName());
        }
        if (value.getGuardianLastName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getGuardianLastName());
        }
        if (value.getGuardianName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getGuardianName());
        }
        if (value.getGuardianRelationshipToStudent() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getGuardianRelationshipToStudent());
        }
        // Positions 38 to 45 are the guardian's address parts, in the same order as the student
        // address block at 21 to 28.
        if (value.getGuardianAddressHouseNumber() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getGuardianAddressHouseNumber());
        }
        if (value.getGuardianAddressApartment() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getGuardianAddressApartment());
        }
        if (value.getGuardianAddressStreet() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getGuardianAddressStreet());
        }
        if (value.getGuardianAddressDistrict() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getGuardianAddressDistrict());
        }
        if (value.getGuardianAddressLineOne() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getGuardianAddressLineOne());
        }
        if (value.getGuardianAddressLineTwo() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getGuardianAddressLineTwo());
        }
        if (value.getGuardianAddressTown() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getGuardianAddressTown());
        }
        if (value.getGuardianAddressPostcode() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getGuardianAddressPostcode());
        }
        // Same three-state handling as position 29: a null guardian address flag stays NULL in
        // column 46 instead of becoming 0.
        final Integer _tmp_4;
        if (value.getGuardianAddressIsCurrent() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getGuardianAddressIsCurrent() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_4);
        }
        // Positions 47 to 53 are the guardian's email, several phone number fields and free-form
        // additional information, each nullable text.
        if (value.getGuardianEmail() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getGuardianEmail());
        }
        if (value.getGuardianContactNumber() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getGuardianContactNumber());
        }
        if (value.getGuardianPrimaryPhoneNumber() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getGuardianPrimaryPhoneNumber());
        }
        if (value.getGuardianAlternativePhoneNumber() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getGuardianAlternativePhoneNumber());
        }
        if (value.getGuardianMobileNumber() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getGuardianMobileNumber());
        }
        if (value.getGuardianMainHomeTelephone() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getGuardianMainHomeTelephone());
        }
        if (value.getGuardianAdditionalInformation() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getGuardianAdditionalInformation());
        }
        // Unlike the address flags, positions 54 and 55 come from plain booleans, so they are
        // always written as 0 or 1 and never as NULL.
        final int _tmp_5;
        _tmp_5 = value.getGuardianDetailsShareableWithGuardians() ? 1 : 0;
        stmt.bindLong(54, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getGuardianLivesWithStudent() ? 1 : 0;
        stmt.bindLong(55, _tmp_6);
        // Positions 56 and 57 hold medical details and dietary requirements as nullable text,
        // stored without any transformation.
        if (value.getStudentInfoMedicalDetails() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getStudentInfoMedicalDetails());
        }
        if (value.getStudentInfoDietaryRequirements() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getStudentInfoDietaryRequirements());
        }
        // The free school meal flag at position 58 is a plain boolean, written as 0 or 1 and never
        // NULL.
        final int _tmp_7;
        _tmp_7 = value.isFreeSchoolMeals() ? 1 : 0;
        stmt.bindLong(58, _tmp_7);
        // The parent id fills position 59, the last column of the insert list; keeping it last is
        // what makes the bind numbering line up with the statement text.
        stmt.bindLong(59, value.getParentID());
      }
    };
    // The deletion helper binds a single value, so it can remove a row for a Student whose other
    // fields are empty or out of date.
    this.__deletionAdapterOfStudent = new EntityDeletionOrUpdateAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        // Matching on `_id` alone means a Student whose id is not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `students` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        // Only getId is read from the Student; the rest of the object plays no part in the delete.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update helper reuses the insert's binding scheme for positions 1 to 59 and adds the key
    // as position 60.
    this.__updateAdapterOfStudent = new EntityDeletionOrUpdateAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT writes all 59 columns of the row picked by the trailing `_id`
        // placeholder, and a constraint violation aborts the statement with an exception. Because
        // `_id` is both set and matched, with the same value, the key of a row never changes
        // through this path.
        return "UPDATE OR ABORT `students` SET `_id` = ?,`remote_id` = ?,`full_name` = ?,`first_name` = ?,`last_name` = ?,`school_name` = ?,`school_remote_id` = ?,`school_avatar` = ?,`gender` = ?,`dob` = ?,`dob_as_string` = ?,`age_from_sims` = ?,`school_class` = ?,`school_year` = ?,`notes` = ?,`count_unread_messages` = ?,`is_activities_hidden` = ?,`is_meals_hidden` = ?,`is_using_credits_to_pay_for_meals` = ?,`student_meal_credit_amount` = ?,`student_address_house_number` = ?,`student_address_address_apartment` = ?,`student_address_street` = ?,`student_address_district` = ?,`student_address_line_one` = ?,`student_address_line_two` = ?,`student_address_town` = ?,`student_address_postcode` = ?,`student_address_is_current` = ?,`guardian_remote_id` = ?,`guardian_full_name_generated` = ?,`guardian_contact_priority` = ?,`guardian_title` = ?,`guardian_first_name` = ?,`guardian_last_name` = ?,`guardian_name` = ?,`guardian_relationship_to_student` = ?,`guardian_address_house_number` = ?,`guardian_address_address_apartment` = ?,`guardian_address_street` = ?,`guardian_address_district` = ?,`guardian_address_line_one` = ?,`guardian_address_line_two` = ?,`guardian_address_town` = ?,`guardian_address_postcode` = ?,`guardian_address_is_current` = ?,`guardian_email` = ?,`guardian_contact_number` = ?,`guardian_primary_phone_number` = ?,`guardian_alternative_phone_number` = ?,`guardian_mobile_number` = ?,`guardian_main_home_telephone` = ?,`guardian_additional_information` = ?,`guardian_details_can_be_shared_with_other_guardians` = ?,`guardian_lives_with_student` = ?,`student_info_medical_details` = ?,`student_info_dietary_requirements` = ?,`student_info_is_eligible_for_free_school_meals` = ?,`parent_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        // Positions 1 to 59 repeat the insert binding exactly; any column added, removed or
        // reordered in one statement has to change in the other at the same position, or values
        // land in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteId());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolName());
        }
        if (value.getSchoolRemoteID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSchoolRemoteID());
        }
        if (value.getSchoolAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSchoolAvatar());
        }
        if (value.getGender() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGender());
        }
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDateOfBirth());
        }
        if (value.getDateOfBirthString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDateOfBirthString());
        }
        if (value.getAgeFromSIMS() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAgeFromSIMS());
        }
        if (value.getSchoolClass() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSchoolClass());
        }
        if (value.getSchoolYear() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSchoolYear());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNotes());
        }
        // An update writes every column, so any property left at a default on the Student, for
        // example a flag left false or a count of 0, replaces what is stored rather than keeping
        // it.
        stmt.bindLong(16, value.getCountUnreadMessages());
        final int _tmp;
        _tmp = value.isActivitiesHidden() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMealsHidden() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isUsingCreditsToPayForMeals() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindLong(20, value.getStudentMealCreditAmount());
        if (value.getStudentAddressHouseNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStudentAddressHouseNumber());
        }
        if (value.getStudentAddressApartment() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStudentAddressApartment());
        }
        if (value.getStudentAddressStreet() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStudentAddressStreet());
        }
        if (value.getStudentAddressDistrict() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStudentAddressDistrict());
        }
        if (value.getStudentAddressLineOne() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStudentAddressLineOne());
        }
        if (value.getStudentAddressLineTwo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStudentAddressLineTwo());
        }
        if (value.getStudentAddressTown() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStudentAddressTown());
        }
        if (value.getStudentAddressPostcode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getStudentAddressPostcode());
        }
        // As in the insert, a null student address flag is written as NULL at position 29 rather
        // than as 0.
        final Integer _tmp_3;
        if (value.getStudentAddressIsCurrent() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getStudentAddressIsCurrent() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_3);
        }
        if (value.getGuardianRemoteID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGuardianRemoteID());
        }
        if (value.getGuardianFullNameGenerated() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getGuardianFullNameGenerated());
        }
        stmt.bindLong(32, value.getGuardianContactPriority());
        if (value.getGuardianTitle() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getGuardianTitle());
        }
        if (value.getGuardianFirstName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getGuardianFirstName());
        }
        if (value.getGuardianLastName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getGuardianLastName());
        }
        if (value.getGuardianName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getGuardianName());
        }
        if (value.getGuardianRelationshipToStudent() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getGuardianRelationshipToStudent());
        }
        if (value.getGuardianAddressHouseNumber() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getGuardianAddressHouseNumber());
        }
        if (value.getGuardianAddressApartment() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getGuardianAddressApartment());
        }
        if (value.getGuardianAddressStreet() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getGuardianAddressStreet());
        }
        if (value.getGuardianAddressDistrict() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getGuardianAddressDistrict());
        }
        if (value.getGuardianAddressLineOne() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getGuardianAddressLineOne());
        }
        if (value.getGuardianAddressLineTwo() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getGuardianAddressLineTwo());
        }
        if (value.getGuardianAddressTown() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getGuardianAddressTown());
        }
        if (value.getGuardianAddressPostcode() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getGuardianAddressPostcode());
        }
        // The guardian address flag at position 46 keeps the same three states on update as on
        // insert.
        final Integer _tmp_4;
        if (value.getGuardianAddressIsCurrent() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getGuardianAddressIsCurrent() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_4);
        }
        if (value.getGuardianEmail() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getGuardianEmail());
        }
        if (value.getGuardianContactNumber() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getGuardianContactNumber());
        }
        if (value.getGuardianPrimaryPhoneNumber() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getGuardianPrimaryPhoneNumber());
        }
        if (value.getGuardianAlternativePhoneNumber() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getGuardianAlternativePhoneNumber());
        }
        if (value.getGuardianMobileNumber() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getGuardianMobileNumber());
        }
        if (value.getGuardianMainHomeTelephone() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getGuardianMainHomeTelephone());
        }
        if (value.getGuardianAdditionalInformation() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getGuardianAdditionalInformation());
        }
        final int _tmp_5;
        _tmp_5 = value.getGuardianDetailsShareableWithGuardians() ? 1 : 0;
        stmt.bindLong(54, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getGuardianLivesWithStudent() ? 1 : 0;
        stmt.bindLong(55, _tmp_6);
        if (value.getStudentInfoMedicalDetails() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getStudentInfoMedicalDetails());
        }
        if (value.getStudentInfoDietaryRequirements() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getStudentInfoDietaryRequirements());
        }
        final int _tmp_7;
        _tmp_7 = value.isFreeSchoolMeals() ? 1 : 0;
        stmt.bindLong(58, _tmp_7);
        // Position 59 writes the parent id and position 60 supplies the WHERE key; both 1 and 60
        // read getId, so a Student with id 5 updates the row whose `_id` is 5 and leaves it at 5.
        // If no row holds that id, nothing changes and no exception is raised.
        stmt.bindLong(59, value.getParentID());
        stmt.bindLong(60, value.getId());
      }
    };
    // The credit-amount statement has no bind method of its own; its caller binds the two
    // placeholders each time after acquiring it.
    this.__preparedStmtOfUpdateStudentCreditAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by `remote_id`, not `_id`, so every row sharing that remote id gets the
        // new amount: two local rows both carrying remote id "R" are both changed. A NULL remote
        // id matches nothing, because `remote_id = NULL` is never true in SQL.
        final String _query = "UPDATE students SET student_meal_credit_amount = ? WHERE remote_id = ?";
        return _query;
      }
    };
  }

  // Returns the id SQLite reports for the new row. The insert runs in its own transaction: if the
  // statement throws, for instance on a constraint violation, setTransactionSuccessful is skipped,
  // endTransaction rolls back, and the exception reaches the caller.
  @Override
  public long insertStudent(final Student student) {
    // Room's guard that throws when this blocking call is made while a suspending transaction is
    // in progress, instead of running the SQL.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the Student through the insertion helper, executes the statement
      // and yields the row id, which is kept so it can be returned after the transaction is marked
      // successful.
      long _result = __insertionAdapterOfStudent.insertAndReturnId(student);
      // endTransaction in the finally block commits only when this flag has been set, so leaving
      // the try block without it, through an exception, discards the insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every exit path, so the transaction opened above is always closed, committed or
      // rolled back, and the database is not left inside an open transaction.
      __db.endTransaction();
    }
  }

  // Removes the row whose `_id` equals the Student's id, inside its own transaction; a missing row
  // is not an error and nothing signals whether a row was removed.
  @Override
  public void deleteStudent(final Student student) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id, executes the DELETE and returns how many rows went; that count is
      // discarded, so callers cannot tell a real deletion from a no-op.
      __deletionAdapterOfStudent.handle(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces every stored column of the Student's row in one transaction; if the statement throws,
  // the rollback keeps the row as it was.
  @Override
  public void updateStudent(final Student student) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with the delete, the affected-row count from handle is dropped, so an update of a
      // Student that was never inserted passes silently.
      __updateAdapterOfStudent.handle(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the meal credit amount on every row whose remote id equals remoteID, without loading or
  // rewriting any other column.
  @Override
  public void updateStudentCreditAmount(final String remoteID, final int creditAmount) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must be handed back with release, which the
    // finally block below does after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStudentCreditAmount.acquire();
    int _argIndex = 1;
    // Both placeholders are bound before the transaction begins: the amount goes to position 1 and
    // the remote id to position 2, matching the SET-then-WHERE order in the statement text.
    _stmt.bindLong(_argIndex, creditAmount);
    _argIndex = 2;
    // A null remoteID is bound as SQL NULL, which makes the WHERE clause match no row, so the call
    // changes nothing and does not fail.
    if (remoteID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteID);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows changed, 2 when two rows share the remote id and
      // 0 when none do; the count is dropped, so this method reports neither case to its caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the same finally block, so the statement is returned for
      // reuse even when the update throws, and only after the transaction using it has finished.
      __preparedStmtOfUpdateStudentCreditAmount.release(_stmt);
    }
  }

  // Loads every row of the table into a new list of Student objects; the cursor is read once from
  // start to end and closed before returning.
  @Override
  public List<Student> fetchStudents() {
    // No WHERE or ORDER BY, so every row is returned in whatever order SQLite yields; a caller
    // that needs a particular order has to sort the list.
    final String _sql = "SELECT * FROM students";
    // A query object borrowed from Room's pool with zero arguments; it has to go back with release
    // once the cursor is closed, which the finally block handles.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil for the live cursor rather than an in-memory copy, and null passes no
    // cancellation signal; the cursor therefore has to be closed, which happens in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, and reused for every row;
      // because the query is SELECT *, the physical column order does not matter, and a missing
      // column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfSchoolRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "school_remote_id");
      final int _cursorIndexOfSchoolAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "school_avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfDateOfBirthString = CursorUtil.getColumnIndexOrThrow(_cursor, "dob_as_string");
      final int _cursorIndexOfAgeFromSIMS = CursorUtil.getColumnIndexOrThrow(_cursor, "age_from_sims");
      final int _cursorIndexOfSchoolClass = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class");
      final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfCountUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "count_unread_messages");
      final int _cursorIndexOfActivitiesHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activities_hidden");
      final int _cursorIndexOfMealsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_meals_hidden");
      final int _cursorIndexOfUsingCreditsToPayForMeals = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_credits_to_pay_for_meals");
      final int _cursorIndexOfStudentMealCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "student_meal_credit_amount");
      final int _cursorIndexOfStudentAddressHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_house_number");
      final int _cursorIndexOfStudentAddressApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_address_apartment");
      final int _cursorIndexOfStudentAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_street");
      final int _cursorIndexOfStudentAddressDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_district");
      final int _cursorIndexOfStudentAddressLineOne = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_line_one");
      final int _cursorIndexOfStudentAddressLineTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_line_two");
      final int _cursorIndexOfStudentAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_town");
      final int _cursorIndexOfStudentAddressPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_postcode");
      final int _cursorIndexOfStudentAddressIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_is_current");
      final int _cursorIndexOfGuardianRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_remote_id");
      final int _cursorIndexOfGuardianFullNameGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_full_name_generated");
      final int _cursorIndexOfGuardianContactPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_contact_priority");
      final int _cursorIndexOfGuardianTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_title");
      final int _cursorIndexOfGuardianFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_first_name");
      final int _cursorIndexOfGuardianLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_last_name");
      final int _cursorIndexOfGuardianName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_name");
      final int _cursorIndexOfGuardianRelationshipToStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_relationship_to_student");
      final int _cursorIndexOfGuardianAddressHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_house_number");
      final int _cursorIndexOfGuardianAddressApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_address_apartment");
      final int _cursorIndexOfGuardianAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_street");
      final int _cursorIndexOfGuardianAddressDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_district");
      final int _cursorIndexOfGuardianAddressLineOne = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_line_one");
      final int _cursorIndexOfGuardianAddressLineTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_line_two");
      final int _cursorIndexOfGuardianAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_town");
      final int _cursorIndexOfGuardianAddressPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_postcode");
      final int _cursorIndexOfGuardianAddressIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_is_current");
      final int _cursorIndexOfGuardianEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_email");
      final int _cursorIndexOfGuardianContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_contact_number");
      final int _cursorIndexOfGuardianPrimaryPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_primary_phone_number");
      final int _cursorIndexOfGuardianAlternativePhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_alternative_phone_number");
      final int _cursorIndexOfGuardianMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_mobile_number");
      final int _cursorIndexOfGuardianMainHomeTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_main_home_telephone");
      final int _cursorIndexOfGuardianAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_additional_information");
      final int _cursorIndexOfGuardianDetailsShareableWithGuardians = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_details_can_be_shared_with_other_guardians");
      final int _cursorIndexOfGuardianLivesWithStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_lives_with_student");
      final int _cursorIndexOfStudentInfoMedicalDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_medical_details");
      final int _cursorIndexOfStudentInfoDietaryRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_dietary_requirements");
      final int _cursorIndexOfFreeSchoolMeals = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_is_eligible_for_free_school_meals");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      // Sized from the row count so the list does not have to grow while filling; an empty table
      // yields an empty list, never null.
      final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited exactly once, and a cursor with no rows skips the loop.
      while (_cursor.moveToNext()) {
        final Student _item;
        final long _tmpId;
        // The local id is read as a long and cannot come back null; it is the same value that
        // delete and update match on.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteId;
        // getString returns null for a NULL cell, so nullable text columns reach the Student as
        // null without any extra check.
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final String _tmpSchoolRemoteID;
        _tmpSchoolRemoteID = _cursor.getString(_cursorIndexOfSchoolRemoteID);
        final String _tmpSchoolAvatar;
        _tmpSchoolAvatar = _cursor.getString(_cursorIndexOfSchoolAvatar);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpDateOfBirth;
        _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        final String _tmpDateOfBirthString;
        _tmpDateOfBirthString = _cursor.getString(_cursorIndexOfDateOfBirthString);
        final String _tmpAgeFromSIMS;
        _tmpAgeFromSIMS = _cursor.getString(_cursorIndexOfAgeFromSIMS);
        final String _tmpSchoolClass;
        _tmpSchoolClass = _cursor.getString(_cursorIndexOfSchoolClass);
        final String _tmpSchoolYear;
        _tmpSchoolYear = _cursor.getString(_cursorIndexOfSchoolYear);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final int _tmpCountUnreadMessages;
        // Count, credit amount and contact priority are read with getInt, which yields a plain
        // int, so these three Student values are never null after a fetch.
        _tmpCountUnreadMessages = _cursor.getInt(_cursorIndexOfCountUnreadMessages);
        final boolean _tmpActivitiesHidden;
        final int _tmp;
        // Any non-zero integer reads as true: a stored 1 or 2 both give true and only 0 gives
        // false, which is the reverse of the 1/0 encoding used when binding.
        _tmp = _cursor.getInt(_cursorIndexOfActivitiesHidden);
        _tmpActivitiesHidden = _tmp != 0;
        final boolean _tmpMealsHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMealsHidden);
        _tmpMealsHidden = _tmp_1 != 0;
        final boolean _tmpUsingCreditsToPayForMeals;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUsingCreditsToPayForMeals);
        _tmpUsingCreditsToPayForMeals = _tmp_2 != 0;
        final int _tmpStudentMealCreditAmount;
        _tmpStudentMealCreditAmount = _cursor.getInt(_cursorIndexOfStudentMealCreditAmount);
        final String _tmpStudentAddressHouseNumber;
        _tmpStudentAddressHouseNumber = _cursor.getString(_cursorIndexOfStudentAddressHouseNumber);
        final String _tmpStudentAddressApartment;
        _tmpStudentAddressApartment = _cursor.getString(_cursorIndexOfStudentAddressApartment);
        final String _tmpStudentAddressStreet;
        _tmpStudentAddressStreet = _cursor.getString(_cursorIndexOfStudentAddressStreet);
        final String _tmpStudentAddressDistrict;
        _tmpStudentAddressDistrict = _cursor.getString(_cursorIndexOfStudentAddressDistrict);
        final String _tmpStudentAddressLineOne;
        _tmpStudentAddressLineOne = _cursor.getString(_cursorIndexOfStudentAddressLineOne);
        final String _tmpStudentAddressLineTwo;
        _tmpStudentAddressLineTwo = _cursor.getString(_cursorIndexOfStudentAddressLineTwo);
        final String _tmpStudentAddressTown;
        _tmpStudentAddressTown = _cursor.getString(_cursorIndexOfStudentAddressTown);
        final String _tmpStudentAddressPostcode;
        _tmpStudentAddressPostcode = _cursor.getString(_cursorIndexOfStudentAddressPostcode);
        final Boolean _tmpStudentAddressIsCurrent;
        final Integer _tmp_3;
        // The nullable flag checks isNull first because getInt returns a plain int and cannot
        // express NULL; without this check an unknown value written as NULL would come back as a
        // definite Boolean instead of null.
        if (_cursor.isNull(_cursorIndexOfStudentAddressIsCurrent)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfStudentAddressIsCurrent);
        }
        // Turns the Integer into the Boolean the Student expects while keeping null as null, so a
        // write followed by a read returns the same three-state value.
        if (_tmp_3 == null) {
          _tmpStudentAddressIsCurrent = null;
        } else {
          _tmpStudentAddressIsCurrent = _tmp_3 != 0;
        }
        final String _tmpGuardianRemoteID;
        _tmpGuardianRemoteID = _cursor.getString(_cursorIndexOfGuardianRemoteID);
        final String _tmpGuardianFullNameGenerated;
        _tmpGuardianFullNameGenerated = _cursor.getString(_cursorIndexOfGuardianFullNameGenerated);
        final int _tmpGuardianContactPriority;
        _tmpGuardianContactPriority = _cursor.getInt(_cursorIndexOfGuardianContactPriority);
        final String _tmpGuardianTitle;
        _tmpGuardianTitle = _cursor.getString(_cursorIndexOfGuardianTitle);
        final String _tmpGuardianFirstName;
        _tmpGuardianFirstName = _cursor.getString(_cursorIndexOfGuardianFirstName);
        final String _tmpGuardianLastName;
        _tmpGuardianLastName = _cursor.getString(_cursorIndexOfGuardianLastName);
        final String _tmpGuardianName;
        _tmpGuardianName = _cursor.getString(_cursorIndexOfGuardianName);
        final String _tmpGuardianRelationshipToStudent;
        _tmpGuardianRelationshipToStudent = _cursor.getString(_cursorIndexOfGuardianRelationshipToStudent);
        final String _tmpGuardianAddressHouseNumber;
        _tmpGuardianAddressHouseNumber = _cursor.getString(_cursorIndexOfGuardianAddressHouseNumber);
        final String _tmpGuardianAddressApartment;
        _tmpGuardianAddressApartment = _cursor.getString(_cursorIndexOfGuardianAddressApartment);
        final String _tmpGuardianAddressStreet;
        _tmpGuardianAddressStreet = _cursor.getString(_cursorIndexOfGuardianAddressStreet);
        final String _tmpGuardianAddressDistrict;
        _tmpGuardianAddressDistrict = _cursor.getString(_cursorIndexOfGuardianAddressDistrict);
        final String _tmpGuardianAddressLineOne;
        _tmpGuardianAddressLineOne = _cursor.getString(_cursorIndexOfGuardianAddressLineOne);
        final String _tmpGuardianAddressLineTwo;
        _tmpGuardianAddressLineTwo = _cursor.getString(_cursorIndexOfGuardianAddressLineTwo);
        final String _tmpGuardianAddressTown;
        _tmpGuardianAddressTown = _cursor.getString(_cursorIndexOfGuardianAddressTown);
        final String _tmpGuardianAddressPostcode;
        _tmpGuardianAddressPostcode = _cursor.getString(_cursorIndexOfGuardianAddressPostcode);
        final Boolean _tmpGuardianAddressIsCurrent;
        final Integer _tmp_4;
        // Same NULL-preserving read as for the student address flag, here for
        // `guardian_address_is_current`.
        if (_cursor.isNull(_cursorIndexOfGuardianAddressIsCurrent)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfGuardianAddressIsCurrent);
        }
        if (_tmp_4 == null) {
          _tmpGuardianAddressIsCurrent = null;
        } else {
          _tmpGuardianAddressIsCurrent = _tmp_4 != 0;
        }
        final String _tmpGuardianEmail;
        _tmpGuardianEmail = _cursor.getString(_cursorIndexOfGuardianEmail);
        final String _tmpGuardianContactNumber;
        _tmpGuardianContactNumber = _cursor.getString(_cursorIndexOfGuardianContactNumber);
        final String _tmpGuardianPrimaryPhoneNumber;
        _tmpGuardianPrimaryPhoneNumber = _cursor.getString(_cursorIndexOfGuardianPrimaryPhoneNumber);
        final String _tmpGuardianAlternativePhoneNumber;
        _tmpGuardianAlternativePhoneNumber = _cursor.getString(_cursorIndexOfGuardianAlternativePhoneNumber);
        final String _tmpGuardianMobileNumber;
        _tmpGuardianMobileNumber = _cursor.getString(_cursorIndexOfGuardianMobileNumber);
        final String _tmpGuardianMainHomeTelephone;
        _tmpGuardianMainHomeTelephone = _cursor.getString(_cursorIndexOfGuardianMainHomeTelephone);
        final String _tmpGuardianAdditionalInformation;
        _tmpGuardianAdditionalInformation = _cursor.getString(_cursorIndexOfGuardianAdditionalInformation);
        final boolean _tmpGuardianDetailsShareableWithGuardians;
        final int _tmp_5;
        // These two flags were always written as 0 or 1, so they are read into plain booleans with
        // no null handling.
        _tmp_5 = _cursor.getInt(_cursorIndexOfGuardianDetailsShareableWithGuardians);
        _tmpGuardianDetailsShareableWithGuardians = _tmp_5 != 0;
        final boolean _tmpGuardianLivesWithStudent;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfGuardianLivesWithStudent);
        _tmpGuardianLivesWithStudent = _tmp_6 != 0;
        final String _tmpStudentInfoMedicalDetails;
        _tmpStudentInfoMedicalDetails = _cursor.getString(_cursorIndexOfStudentInfoMedicalDetails);
        final String _tmpStudentInfoDietaryRequirements;
        _tmpStudentInfoDietaryRequirements = _cursor.getString(_cursorIndexOfStudentInfoDietaryRequirements);
        final boolean _tmpFreeSchoolMeals;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFreeSchoolMeals);
        _tmpFreeSchoolMeals = _tmp_7 != 0;
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        // Constructor arguments follow the insert's column order, 59 in all; a Student field that
        // is added or reordered has to change here, in both binding methods, and in the two other
        // fetch methods, or values end up in the wrong properties.
        _item = new Student(_tmpId,_tmpRemoteId,_tmpFullName,_tmpFirstName,_tmpLastName,_tmpSchoolName,_tmpSchoolRemoteID,_tmpSchoolAvatar,_tmpGender,_tmpDateOfBirth,_tmpDateOfBirthString,_tmpAgeFromSIMS,_tmpSchoolClass,_tmpSchoolYear,_tmpNotes,_tmpCountUnreadMessages,_tmpActivitiesHidden,_tmpMealsHidden,_tmpUsingCreditsToPayForMeals,_tmpStudentMealCreditAmount,_tmpStudentAddressHouseNumber,_tmpStudentAddressApartment,_tmpStudentAddressStreet,_tmpStudentAddressDistrict,_tmpStudentAddressLineOne,_tmpStudentAddressLineTwo,_tmpStudentAddressTown,_tmpStudentAddressPostcode,_tmpStudentAddressIsCurrent,_tmpGuardianRemoteID,_tmpGuardianFullNameGenerated,_tmpGuardianContactPriority,_tmpGuardianTitle,_tmpGuardianFirstName,_tmpGuardianLastName,_tmpGuardianName,_tmpGuardianRelationshipToStudent,_tmpGuardianAddressHouseNumber,_tmpGuardianAddressApartment,_tmpGuardianAddressStreet,_tmpGuardianAddressDistrict,_tmpGuardianAddressLineOne,_tmpGuardianAddressLineTwo,_tmpGuardianAddressTown,_tmpGuardianAddressPostcode,_tmpGuardianAddressIsCurrent,_tmpGuardianEmail,_tmpGuardianContactNumber,_tmpGuardianPrimaryPhoneNumber,_tmpGuardianAlternativePhoneNumber,_tmpGuardianMobileNumber,_tmpGuardianMainHomeTelephone,_tmpGuardianAdditionalInformation,_tmpGuardianDetailsShareableWithGuardians,_tmpGuardianLivesWithStudent,_tmpStudentInfoMedicalDetails,_tmpStudentInfoDietaryRequirements,_tmpFreeSchoolMeals,_tmpParentID);
        // Each row produces a new Student, so the returned list holds objects independent of the
        // cursor, which is closed right after.
        _result.add(_item);
      }
      // The list is returned from inside try, yet the finally block still runs first, closing the
      // cursor and releasing the query before the caller receives the result.
      return _result;
    } finally {
      // Closing comes before releasing the query object, so the pooled query is never handed back
      // while a cursor built from it is still open; both steps also run when a column lookup or
      // constructor call throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose `remote_id` equals the argument, as a list; several rows sharing one
  // remote id all appear, and no match gives an empty list.
  @Override
  public List<Student> fetchStudentRecordsWithRemoteID(final String remoteID) {
    // Unlike the credit update, this query returns whole rows, so callers can see how many local
    // rows carry a given remote id before changing them.
    final String _sql = "SELECT * from students where remote_id = ?";
    // The pooled query is acquired with room for one argument, which is then bound at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null remoteID is bound as NULL and, since `remote_id = NULL` is never true, the query
    // returns an empty list instead of rows with a null remote id.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor comes straight from the database without a copy or cancellation signal, the same
    // way as in fetchStudents, and must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up again for this cursor rather than shared with fetchStudents, since
      // each query produces its own cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfSchoolRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "school_remote_id");
      final int _cursorIndexOfSchoolAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "school_avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfDateOfBirthString = CursorUtil.getColumnIndexOrThrow(_cursor, "dob_as_string");
      final int _cursorIndexOfAgeFromSIMS = CursorUtil.getColumnIndexOrThrow(_cursor, "age_from_sims");
      final int _cursorIndexOfSchoolClass = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class");
      final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfCountUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "count_unread_messages");
      final int _cursorIndexOfActivitiesHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activities_hidden");
      final int _cursorIndexOfMealsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_meals_hidden");
      final int _cursorIndexOfUsingCreditsToPayForMeals = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_credits_to_pay_for_meals");
      final int _cursorIndexOfStudentMealCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "student_meal_credit_amount");
      final int _cursorIndexOfStudentAddressHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_house_number");
      final int _cursorIndexOfStudentAddressApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_address_apartment");
      final int _cursorIndexOfStudentAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_street");
      final int _cursorIndexOfStudentAddressDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_district");
      final int _cursorIndexOfStudentAddressLineOne = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_line_one");
      final int _cursorIndexOfStudentAddressLineTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_line_two");
      final int _cursorIndexOfStudentAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_town");
      final int _cursorIndexOfStudentAddressPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_postcode");
      final int _cursorIndexOfStudentAddressIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_is_current");
      final int _cursorIndexOfGuardianRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_remote_id");
      final int _cursorIndexOfGuardianFullNameGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_full_name_generated");
      final int _cursorIndexOfGuardianContactPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_contact_priority");
      final int _cursorIndexOfGuardianTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_title");
      final int _cursorIndexOfGuardianFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_first_name");
      final int _cursorIndexOfGuardianLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_last_name");
      final int _cursorIndexOfGuardianName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_name");
      final int _cursorIndexOfGuardianRelationshipToStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_relationship_to_student");
      final int _cursorIndexOfGuardianAddressHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_house_number");
      final int _cursorIndexOfGuardianAddressApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_address_apartment");
      final int _cursorIndexOfGuardianAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_street");
      final int _cursorIndexOfGuardianAddressDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_district");
      final int _cursorIndexOfGuardianAddressLineOne = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_line_one");
      final int _cursorIndexOfGuardianAddressLineTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_line_two");
      final int _cursorIndexOfGuardianAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_town");
      final int _cursorIndexOfGuardianAddressPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_postcode");
      final int _cursorIndexOfGuardianAddressIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_is_current");
      final int _cursorIndexOfGuardianEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_email");
      final int _cursorIndexOfGuardianContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_contact_number");
      final int _cursorIndexOfGuardianPrimaryPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_primary_phone_number");
      final int _cursorIndexOfGuardianAlternativePhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_alternative_phone_number");
      final int _cursorIndexOfGuardianMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_mobile_number");
      final int _cursorIndexOfGuardianMainHomeTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_main_home_telephone");
      final int _cursorIndexOfGuardianAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_additional_information");
      final int _cursorIndexOfGuardianDetailsShareableWithGuardians = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_details_can_be_shared_with_other_guardians");
      final int _cursorIndexOfGuardianLivesWithStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_lives_with_student");
      final int _cursorIndexOfStudentInfoMedicalDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_medical_details");
      final int _cursorIndexOfStudentInfoDietaryRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_dietary_requirements");
      final int _cursorIndexOfFreeSchoolMeals = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_is_eligible_for_free_school_meals");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      // An empty result, for example a remote id no row carries, yields an empty list with zero
      // capacity rather than null.
      final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Student _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final String _tmpSchoolRemoteID;
        _tmpSchoolRemoteID = _cursor.getString(_cursorIndexOfSchoolRemoteID);
        final String _tmpSchoolAvatar;
        _tmpSchoolAvatar = _cursor.getString(_cursorIndexOfSchoolAvatar);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpDateOfBirth;
        _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        final String _tmpDateOfBirthString;
        _tmpDateOfBirthString = _cursor.getString(_cursorIndexOfDateOfBirthString);
        final String _tmpAgeFromSIMS;
        _tmpAgeFromSIMS = _cursor.getString(_cursorIndexOfAgeFromSIMS);
        final String _tmpSchoolClass;
        _tmpSchoolClass = _cursor.getString(_cursorIndexOfSchoolClass);
        final String _tmpSchoolYear;
        _tmpSchoolYear = _cursor.getString(_cursorIndexOfSchoolYear);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final int _tmpCountUnreadMessages;
        _tmpCountUnreadMessages = _cursor.getInt(_cursorIndexOfCountUnreadMessages);
        final boolean _tmpActivitiesHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActivitiesHidden);
        _tmpActivitiesHidden = _tmp != 0;
        final boolean _tmpMealsHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMealsHidden);
        _tmpMealsHidden = _tmp_1 != 0;
        final boolean _tmpUsingCreditsToPayForMeals;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUsingCreditsToPayForMeals);
        _tmpUsingCreditsToPayForMeals = _tmp_2 != 0;
        final int _tmpStudentMealCreditAmount;
        _tmpStudentMealCreditAmount = _cursor.getInt(_cursorIndexOfStudentMealCreditAmount);
        final String _tmpStudentAddressHouseNumber;
        _tmpStudentAddressHouseNumber = _cursor.getString(_cursorIndexOfStudentAddressHouseNumber);
        final String _tmpStudentAddressApartment;
        _tmpStudentAddressApartment = _cursor.getString(_cursorIndexOfStudentAddressApartment);
        final String _tmpStudentAddressStreet;
        _tmpStudentAddressStreet = _cursor.getString(_cursorIndexOfStudentAddressStreet);
        final String _tmpStudentAddressDistrict;
        _tmpStudentAddressDistrict = _cursor.getString(_cursorIndexOfStudentAddressDistrict);
        final String _tmpStudentAddressLineOne;
        _tmpStudentAddressLineOne = _cursor.getString(_cursorIndexOfStudentAddressLineOne);
        final String _tmpStudentAddressLineTwo;
        _tmpStudentAddressLineTwo = _cursor.getString(_cursorIndexOfStudentAddressLineTwo);
        final String _tmpStudentAddressTown;
        _tmpStudentAddressTown = _cursor.getString(_cursorIndexOfStudentAddressTown);
        final String _tmpStudentAddressPostcode;
        _tmpStudentAddressPostcode = _cursor.getString(_cursorIndexOfStudentAddressPostcode);
        final Boolean _tmpStudentAddressIsCurrent;
        final Integer _tmp_3;
        // Same three-state read as in fetchStudents: a NULL cell becomes a null Boolean, 0 becomes
        // false, and any other number becomes true.
        if (_cursor.isNull(_cursorIndexOfStudentAddressIsCurrent)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfStudentAddressIsCurrent);
        }
        if (_tmp_3 == null) {
          _tmpStudentAddressIsCurrent = null;
        } else {
          _tmpStudentAddressIsCurrent = _tmp_3 != 0;
        }
        final String _tmpGuardianRemoteID;
        _tmpGuardianRemoteID = _cursor.getString(_cursorIndexOfGuardianRemoteID);
        final String _tmpGuardianFullNameGenerated;
        _tmpGuardianFullNameGenerated = _cursor.getString(_cursorIndexOfGuardianFullNameGenerated);
        final int _tmpGuardianContactPriority;
        _tmpGuardianContactPriority = _cursor.getInt(_cursorIndexOfGuardianContactPriority);
        final String _tmpGuardianTitle;
        _tmpGuardianTitle = _cursor.getString(_cursorIndexOfGuardianTitle);
        final String _tmpGuardianFirstName;
        _tmpGuardianFirstName = _cursor.getString(_cursorIndexOfGuardianFirstName);
        final String _tmpGuardianLastName;
        _tmpGuardianLastName = _cursor.getString(_cursorIndexOfGuardianLastName);
        final String _tmpGuardianName;
        _tmpGuardianName = _cursor.getString(_cursorIndexOfGuardianName);
        final String _tmpGuardianRelationshipToStudent;
        _tmpGuardianRelationshipToStudent = _cursor.getString(_cursorIndexOfGuardianRelationshipToStudent);
        final String _tmpGuardianAddressHouseNumber;
        _tmpGuardianAddressHouseNumber = _cursor.getString(_cursorIndexOfGuardianAddressHouseNumber);
        final String _tmpGuardianAddressApartment;
        _tmpGuardianAddressApartment = _cursor.getString(_cursorIndexOfGuardianAddressApartment);
        final String _tmpGuardianAddressStreet;
        _tmpGuardianAddressStreet = _cursor.getString(_cursorIndexOfGuardianAddressStreet);
        final String _tmpGuardianAddressDistrict;
        _tmpGuardianAddressDistrict = _cursor.getString(_cursorIndexOfGuardianAddressDistrict);
        final String _tmpGuardianAddressLineOne;
        _tmpGuardianAddressLineOne = _cursor.getString(_cursorIndexOfGuardianAddressLineOne);
        final String _tmpGuardianAddressLineTwo;
        _tmpGuardianAddressLineTwo = _cursor.getString(_cursorIndexOfGuardianAddressLineTwo);
        final String _tmpGuardianAddressTown;
        _tmpGuardianAddressTown = _cursor.getString(_cursorIndexOfGuardianAddressTown);
        final String _tmpGuardianAddressPostcode;
        _tmpGuardianAddressPostcode = _cursor.getString(_cursorIndexOfGuardianAddressPostcode);
        final Boolean _tmpGuardianAddressIsCurrent;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfGuardianAddressIsCurrent)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfGuardianAddressIsCurrent);
        }
        if (_tmp_4 == null) {
          _tmpGuardianAddressIsCurrent = null;
        } else {
          _tmpGuardianAddressIsCurrent = _tmp_4 != 0;
        }
        final String _tmpGuardianEmail;
        _tmpGuardianEmail = _cursor.getString(_cursorIndexOfGuardianEmail);
        final String _tmpGuardianContactNumber;
        _tmpGuardianContactNumber = _cursor.getString(_cursorIndexOfGuardianContactNumber);
        final String _tmpGuardianPrimaryPhoneNumber;
        _tmpGuardianPrimaryPhoneNumber = _cursor.getString(_cursorIndexOfGuardianPrimaryPhoneNumber);
        final String _tmpGuardianAlternativePhoneNumber;
        _tmpGuardianAlternativePhoneNumber = _cursor.getString(_cursorIndexOfGuardianAlternativePhoneNumber);
        final String _tmpGuardianMobileNumber;
        _tmpGuardianMobileNumber = _cursor.getString(_cursorIndexOfGuardianMobileNumber);
        final String _tmpGuardianMainHomeTelephone;
        _tmpGuardianMainHomeTelephone = _cursor.getString(_cursorIndexOfGuardianMainHomeTelephone);
        final String _tmpGuardianAdditionalInformation;
        _tmpGuardianAdditionalInformation = _cursor.getString(_cursorIndexOfGuardianAdditionalInformation);
        final boolean _tmpGuardianDetailsShareableWithGuardians;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGuardianDetailsShareableWithGuardians);
        _tmpGuardianDetailsShareableWithGuardians = _tmp_5 != 0;
        final boolean _tmpGuardianLivesWithStudent;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfGuardianLivesWithStudent);
        _tmpGuardianLivesWithStudent = _tmp_6 != 0;
        final String _tmpStudentInfoMedicalDetails;
        _tmpStudentInfoMedicalDetails = _cursor.getString(_cursorIndexOfStudentInfoMedicalDetails);
        final String _tmpStudentInfoDietaryRequirements;
        _tmpStudentInfoDietaryRequirements = _cursor.getString(_cursorIndexOfStudentInfoDietaryRequirements);
        final boolean _tmpFreeSchoolMeals;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFreeSchoolMeals);
        _tmpFreeSchoolMeals = _tmp_7 != 0;
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        // Built with the same 59 arguments in the same order as in fetchStudents, so both methods
        // return identically shaped Student objects for the same row.
        _item = new Student(_tmpId,_tmpRemoteId,_tmpFullName,_tmpFirstName,_tmpLastName,_tmpSchoolName,_tmpSchoolRemoteID,_tmpSchoolAvatar,_tmpGender,_tmpDateOfBirth,_tmpDateOfBirthString,_tmpAgeFromSIMS,_tmpSchoolClass,_tmpSchoolYear,_tmpNotes,_tmpCountUnreadMessages,_tmpActivitiesHidden,_tmpMealsHidden,_tmpUsingCreditsToPayForMeals,_tmpStudentMealCreditAmount,_tmpStudentAddressHouseNumber,_tmpStudentAddressApartment,_tmpStudentAddressStreet,_tmpStudentAddressDistrict,_tmpStudentAddressLineOne,_tmpStudentAddressLineTwo,_tmpStudentAddressTown,_tmpStudentAddressPostcode,_tmpStudentAddressIsCurrent,_tmpGuardianRemoteID,_tmpGuardianFullNameGenerated,_tmpGuardianContactPriority,_tmpGuardianTitle,_tmpGuardianFirstName,_tmpGuardianLastName,_tmpGuardianName,_tmpGuardianRelationshipToStudent,_tmpGuardianAddressHouseNumber,_tmpGuardianAddressApartment,_tmpGuardianAddressStreet,_tmpGuardianAddressDistrict,_tmpGuardianAddressLineOne,_tmpGuardianAddressLineTwo,_tmpGuardianAddressTown,_tmpGuardianAddressPostcode,_tmpGuardianAddressIsCurrent,_tmpGuardianEmail,_tmpGuardianContactNumber,_tmpGuardianPrimaryPhoneNumber,_tmpGuardianAlternativePhoneNumber,_tmpGuardianMobileNumber,_tmpGuardianMainHomeTelephone,_tmpGuardianAdditionalInformation,_tmpGuardianDetailsShareableWithGuardians,_tmpGuardianLivesWithStudent,_tmpStudentInfoMedicalDetails,_tmpStudentInfoDietaryRequirements,_tmpFreeSchoolMeals,_tmpParentID);
        _result.add(_item);
      }
      // The caller owns the returned list; nothing in this class keeps a reference to it after
      // returning.
      return _result;
    } finally {
      // Closing and releasing happen whether the loop finishes or throws, so a failing row does
      // not leave the cursor open or the query unreturned.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks rows up by local `_id`, returning a list; a caller that expects one Student takes the
  // first element and has to handle the empty case.
  @Override
  public List<Student> fetchStudentRecordsWithLocalID(final long localID) {
    // Matches on the same key that deleteStudent and updateStudent use, so it can be used to check
    // whether a Student's row still exists before changing it.
    final String _sql = "SELECT * from students where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so there is no null case to handle; an id with no matching row
    // simply gives an empty list.
    _statement.bindLong(_argIndex, localID);
    __db.assertNotSuspendingTransaction();
    // As in the other fetches, the live cursor is requested with no copy and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfSchoolRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "school_remote_id");
      final int _cursorIndexOfSchoolAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "school_avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfDateOfBirthString = CursorUtil.getColumnIndexOrThrow(_cursor, "dob_as_string");
      final int _cursorIndexOfAgeFromSIMS = CursorUtil.getColumnIndexOrThrow(_cursor, "age_from_sims");
      final int _cursorIndexOfSchoolClass = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class");
      final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfCountUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "count_unread_messages");
      final int _cursorIndexOfActivitiesHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activities_hidden");
      final int _cursorIndexOfMealsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_meals_hidden");
      final int _cursorIndexOfUsingCreditsToPayForMeals = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_credits_to_pay_for_meals");
      final int _cursorIndexOfStudentMealCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "student_meal_credit_amount");
      final int _cursorIndexOfStudentAddressHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_house_number");
      final int _cursorIndexOfStudentAddressApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_address_apartment");
      final int _cursorIndexOfStudentAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_street");
      final int _cursorIndexOfStudentAddressDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_district");
      final int _cursorIndexOfStudentAddressLineOne = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_line_one");
      final int _cursorIndexOfStudentAddressLineTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_line_two");
      final int _cursorIndexOfStudentAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_town");
      final int _cursorIndexOfStudentAddressPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_postcode");
      final int _cursorIndexOfStudentAddressIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "student_address_is_current");
      final int _cursorIndexOfGuardianRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_remote_id");
      final int _cursorIndexOfGuardianFullNameGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_full_name_generated");
      final int _cursorIndexOfGuardianContactPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_contact_priority");
      final int _cursorIndexOfGuardianTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_title");
      final int _cursorIndexOfGuardianFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_first_name");
      final int _cursorIndexOfGuardianLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_last_name");
      final int _cursorIndexOfGuardianName = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_name");
      final int _cursorIndexOfGuardianRelationshipToStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_relationship_to_student");
      final int _cursorIndexOfGuardianAddressHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_house_number");
      final int _cursorIndexOfGuardianAddressApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_address_apartment");
      final int _cursorIndexOfGuardianAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_street");
      final int _cursorIndexOfGuardianAddressDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_district");
      final int _cursorIndexOfGuardianAddressLineOne = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_line_one");
      final int _cursorIndexOfGuardianAddressLineTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_line_two");
      final int _cursorIndexOfGuardianAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_town");
      final int _cursorIndexOfGuardianAddressPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_postcode");
      final int _cursorIndexOfGuardianAddressIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_address_is_current");
      final int _cursorIndexOfGuardianEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_email");
      final int _cursorIndexOfGuardianContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_contact_number");
      final int _cursorIndexOfGuardianPrimaryPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_primary_phone_number");
      final int _cursorIndexOfGuardianAlternativePhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_alternative_phone_number");
      final int _cursorIndexOfGuardianMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_mobile_number");
      final int _cursorIndexOfGuardianMainHomeTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_main_home_telephone");
      final int _cursorIndexOfGuardianAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_additional_information");
      final int _cursorIndexOfGuardianDetailsShareableWithGuardians = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_details_can_be_shared_with_other_guardians");
      final int _cursorIndexOfGuardianLivesWithStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_lives_with_student");
      final int _cursorIndexOfStudentInfoMedicalDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_medical_details");
      final int _cursorIndexOfStudentInfoDietaryRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_dietary_requirements");
      final int _cursorIndexOfFreeSchoolMeals = CursorUtil.getColumnIndexOrThrow(_cursor, "student_info_is_eligible_for_free_school_meals");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      // With `_id` matched exactly, the list holds only the rows carrying that id, commonly zero
      // or one entries.
      final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Student _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final String _tmpSchoolRemoteID;
        _tmpSchoolRemoteID = _cursor.getString(_cursorIndexOfSchoolRemoteID);
        final String _tmpSchoolAvatar;
        _tmpSchoolAvatar = _cursor.getString(_cursorIndexOfSchoolAvatar);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpDateOfBirth;
        _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        final String _tmpDateOfBirthString;
        _tmpDateOfBirthString = _cursor.getString(_cursorIndexOfDateOfBirthString);
        final String _tmpAgeFromSIMS;
        _tmpAgeFromSIMS = _cursor.getString(_cursorIndexOfAgeFromSIMS);
        final String _tmpSchoolClass;
        _tmpSchoolClass = _cursor.getString(_cursorIndexOfSchoolClass);
        final String _tmpSchoolYear;
        _tmpSchoolYear = _cursor.getString(_cursorIndexOfSchoolYear);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final int _tmpCountUnreadMessages;
        _tmpCountUnreadMessages = _cursor.getInt(_cursorIndexOfCountUnreadMessages);
        final boolean _tmpActivitiesHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActivitiesHidden);
        _tmpActivitiesHidden = _tmp != 0;
        final boolean _tmpMealsHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMealsHidden);
        _tmpMealsHidden = _tmp_1 != 0;
        final boolean _tmpUsingCreditsToPayForMeals;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUsingCreditsToPayForMeals);
        _tmpUsingCreditsToPayForMeals = _tmp_2 != 0;
        final int _tmpStudentMealCreditAmount;
        _tmpStudentMealCreditAmount = _cursor.getInt(_cursorIndexOfStudentMealCreditAmount);
        final String _tmpStudentAddressHouseNumber;
        _tmpStudentAddressHouseNumber = _cursor.getString(_cursorIndexOfStudentAddressHouseNumber);
        final String _tmpStudentAddressApartment;
        _tmpStudentAddressApartment = _cursor.getString(_cursorIndexOfStudentAddressApartment);
        final String _tmpStudentAddressStreet;
        _tmpStudentAddressStreet = _cursor.getString(_cursorIndexOfStudentAddressStreet);
        final String _tmpStudentAddressDistrict;
        _tmpStudentAddressDistrict = _cursor.getString(_cursorIndexOfStudentAddressDistrict);
        final String _tmpStudentAddressLineOne;
        _tmpStudentAddressLineOne = _cursor.getString(_cursorIndexOfStudentAddressLineOne);
        final String _tmpStudentAddressLineTwo;
        _tmpStudentAddressLineTwo = _cursor.getString(_cursorIndexOfStudentAddressLineTwo);
        final String _tmpStudentAddressTown;
        _tmpStudentAddressTown = _cursor.getString(_cursorIndexOfStudentAddressTown);
        final String _tmpStudentAddressPostcode;
        _tmpStudentAddressPostcode = _cursor.getString(_cursorIndexOfStudentAddressPostcode);
        final Boolean _tmpStudentAddressIsCurrent;
        final Integer _tmp_3;
        // The student address flag keeps its null state here too, so a row written with a null
        // flag comes back with null rather than false.
        if (_cursor.isNull(_cursorIndexOfStudentAddressIsCurrent)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfStudentAddressIsCurrent);
        }
        if (_tmp_3 == null) {
          _tmpStudentAddressIsCurrent = null;
        } else {
          _tmpStudentAddressIsCurrent = _tmp_3 != 0;
        }
        final String _tmpGuardianRemoteID;
        _tmpGuardianRemoteID = _cursor.getString(_cursorIndexOfGuardianRemoteID);
        final String _tmpGuardianFullNameGenerated;
        _tmpGuardianFullNameGenerated = _cursor.getString(_cursorIndexOfGuardianFullNameGenerated);
        final int _tmpGuardianContactPriority;
        _tmpGuardianContactPriority = _cursor.getInt(_cursorIndexOfGuardianContactPriority);
        final String _tmpGuardianTitle;
        _tmpGuardianTitle = _cursor.getString(_cursorIndexOfGuardianTitle);
        final String _tmpGuardianFirstName;
        _tmpGuardianFirstName = _cursor.getString(_cursorIndexOfGuardianFirstName);
        final String _tmpGuardianLastName;
        _tmpGuardianLastName = _cursor.getString(_cursorIndexOfGuardianLastName);
        final String _tmpGuardianName;
        _tmpGuardianName = _cursor.getString(_cursorIndexOfGuardianName);
        final String _tmpGuardianRelationshipToStudent;
        _tmpGuardianRelationshipToStudent = _cursor.getString(_cursorIndexOfGuardianRelationshipToStudent);
        final String _tmpGuardianAddressHouseNumber;
        _tmpGuardianAddressHouseNumber = _cursor.getString(_cursorIndexOfGuardianAddressHouseNumber);
        final String _tmpGuardianAddressApartment;
        _tmpGuardianAddressApartment = _cursor.getString(_cursorIndexOfGuardianAddressApartment);
        final String _tmpGuardianAddressStreet;
        _tmpGuardianAddressStreet = _cursor.getString(_cursorIndexOfGuardianAddressStreet);
        final String _tmpGuardianAddressDistrict;
        _tmpGuardianAddressDistrict = _cursor.getString(_cursorIndexOfGuardianAddressDistrict);
        final String _tmpGuardianAddressLineOne;
        _tmpGuardianAddressLineOne = _cursor.getString(_cursorIndexOfGuardianAddressLineOne);
        final String _tmpGuardianAddressLineTwo;
        _tmpGuardianAddressLineTwo = _cursor.getString(_cursorIndexOfGuardianAddressLineTwo);
        final String _tmpGuardianAddressTown;
        _tmpGuardianAddressTown = _cursor.getString(_cursorIndexOfGuardianAddressTown);
        final String _tmpGuardianAddressPostcode;
        _tmpGuardianAddressPostcode = _cursor.getString(_cursorIndexOfGuardianAddressPostcode);
        final Boolean _tmpGuardianAddressIsCurrent;
        final Integer _tmp_4;
        // Same NULL check for the guardian address flag; dropping it would turn every NULL into
        // false.
        if (_cursor.isNull(_cursorIndexOfGuardianAddressIsCurrent)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfGuardianAddressIsCurrent);
        }
        if (_tmp_4 == null) {
          _tmpGuardianAddressIsCurrent = null;
        } else {
          _tmpGuardianAddressIsCurrent = _tmp_4 != 0;
        }
        final String _tmpGuardianEmail;
        _tmpGuardianEmail = _cursor.getString(_cursorIndexOfGuardianEmail);
        final String _tmpGuardianContactNumber;
        _tmpGuardianContactNumber = _cursor.getString(_cursorIndexOfGuardianContactNumber);
        final String _tmpGuardianPrimaryPhoneNumber;
        _tmpGuardianPrimaryPhoneNumber = _cursor.getString(_cursorIndexOfGuardianPrimaryPhoneNumber);
        final String _tmpGuardianAlternativePhoneNumber;
        _tmpGuardianAlternativePhoneNumber = _cursor.getString(_cursorIndexOfGuardianAlternativePhoneNumber);
        final String _tmpGuardianMobileNumber;
        _tmpGuardianMobileNumber = _cursor.getString(_cursorIndexOfGuardianMobileNumber);
        final String _tmpGuardianMainHomeTelephone;
        _tmpGuardianMainHomeTelephone = _cursor.getString(_cursorIndexOfGuardianMainHomeTelephone);
        final String _tmpGuardianAdditionalInformation;
        _tmpGuardianAdditionalInformation = _cursor.getString(_cursorIndexOfGuardianAdditionalInformation);
        final boolean _tmpGuardianDetailsShareableWithGuardians;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGuardianDetailsShareableWithGuardians);
        _tmpGuardianDetailsShareableWithGuardians = _tmp_5 != 0;
        final boolean _tmpGuardianLivesWithStudent;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfGuardianLivesWithStudent);
        _tmpGuardianLivesWithStudent = _tmp_6 != 0;
        final String _tmpStudentInfoMedicalDetails;
        _tmpStudentInfoMedicalDetails = _cursor.getString(_cursorIndexOfStudentInfoMedicalDetails);
        final String _tmpStudentInfoDietaryRequirements;
        _tmpStudentInfoDietaryRequirements = _cursor.getString(_cursorIndexOfStudentInfoDietaryRequirements);
        final boolean _tmpFreeSchoolMeals;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFreeSchoolMeals);
        _tmpFreeSchoolMeals = _tmp_7 != 0;
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        // Argument order matches the column list of the insert statement, as in the two other
        // fetch methods; all three must stay in step.
        _item = new Student(_tmpId,_tmpRemoteId,_tmpFullName,_tmpFirstName,_tmpLastName,_tmpSchoolName,_tmpSchoolRemoteID,_tmpSchoolAvatar,_tmpGender,_tmpDateOfBirth,_tmpDateOfBirthString,_tmpAgeFromSIMS,_tmpSchoolClass,_tmpSchoolYear,_tmpNotes,_tmpCountUnreadMessages,_tmpActivitiesHidden,_tmpMealsHidden,_tmpUsingCreditsToPayForMeals,_tmpStudentMealCreditAmount,_tmpStudentAddressHouseNumber,_tmpStudentAddressApartment,_tmpStudentAddressStreet,_tmpStudentAddressDistrict,_tmpStudentAddressLineOne,_tmpStudentAddressLineTwo,_tmpStudentAddressTown,_tmpStudentAddressPostcode,_tmpStudentAddressIsCurrent,_tmpGuardianRemoteID,_tmpGuardianFullNameGenerated,_tmpGuardianContactPriority,_tmpGuardianTitle,_tmpGuardianFirstName,_tmpGuardianLastName,_tmpGuardianName,_tmpGuardianRelationshipToStudent,_tmpGuardianAddressHouseNumber,_tmpGuardianAddressApartment,_tmpGuardianAddressStreet,_tmpGuardianAddressDistrict,_tmpGuardianAddressLineOne,_tmpGuardianAddressLineTwo,_tmpGuardianAddressTown,_tmpGuardianAddressPostcode,_tmpGuardianAddressIsCurrent,_tmpGuardianEmail,_tmpGuardianContactNumber,_tmpGuardianPrimaryPhoneNumber,_tmpGuardianAlternativePhoneNumber,_tmpGuardianMobileNumber,_tmpGuardianMainHomeTelephone,_tmpGuardianAdditionalInformation,_tmpGuardianDetailsShareableWithGuardians,_tmpGuardianLivesWithStudent,_tmpStudentInfoMedicalDetails,_tmpStudentInfoDietaryRequirements,_tmpFreeSchoolMeals,_tmpParentID);
        _result.add(_item);
      }
      // Returned while the finally block still runs, so the cursor and query are freed before the
      // caller sees the list.
      return _result;
    } finally {
      // Closes the cursor before returning the pooled query object, the same order as the other
      // fetches, and on every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
