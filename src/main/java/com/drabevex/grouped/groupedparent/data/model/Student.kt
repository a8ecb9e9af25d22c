/*
 * Flat, mutable record of one student that also carries a single guardian's name, contact, address
 * and consent fields, plus medical, dietary and meal-payment data. Every field is a plain
 * constructor property with no defaults or checks, so callers must pass all of them, and the
 * object keeps no rule between them, such as between the meal-credit flag and the credit amount.
 */
package com.drabevex.grouped.groupedparent.data.model

/**
 * Text fields are nullable and may be absent, while counts, flags and ids are non-null; only the
 * two address-is-current flags are nullable Booleans, so they can also mean unknown. Date of birth
 * and age are kept as strings, not parsed.
 */
class Student(
    // Local id
    var id: Long,

    // Remote identifier
    var remoteId: String?,
    var fullName: String?,
    var firstName: String?,
    var lastName: String?,
    var schoolName: String?,

    var schoolRemoteID: String?,
    var schoolAvatar: String?,

    var gender: String?,
    var dateOfBirth: String?,
    var dateOfBirthString: String?,
    var ageFromSIMS: String?,
    var schoolClass: String?,
    var schoolYear: String?,
    var notes: String?,
    var countUnreadMessages: Int,
    var isActivitiesHidden: Boolean,
    var isMealsHidden: Boolean,
    var isUsingCreditsToPayForMeals: Boolean,
    var studentMealCreditAmount: Int,

    var studentAddressHouseNumber: String?,
    var studentAddressApartment: String?,
    var studentAddressStreet: String?,
    var studentAddressDistrict: String?,
    var studentAddressLineOne: String?,
    var studentAddressLineTwo: String?,
    var studentAddressTown: String?,
    var studentAddressPostcode: String?,
    var studentAddressIsCurrent: Boolean?,

    var guardianRemoteID: String?,
    var guardianFullNameGenerated: String?,
    var guardianContactPriority: Int,
    var guardianTitle: String?,
    var guardianFirstName: String?,
    var guardianLastName: String?,
    var guardianName: String?,
    var guardianRelationshipToStudent: String?,

    var guardianAddressHouseNumber: String?,
    var guardianAddressApartment: String?,
    var guardianAddressStreet: String?,
    var guardianAddressDistrict: String?,
    var guardianAddressLineOne: String?,
    var guardianAddressLineTwo: String?,
    var guardianAddressTown: String?,
    var guardianAddressPostcode: String?,
    var guardianAddressIsCurrent: Boolean?,

    var guardianEmail: String?,
    var guardianContactNumber: String?,
    var guardianPrimaryPhoneNumber: String?,
    var guardianAlternativePhoneNumber: String?,
    var guardianMobileNumber: String?,

    var guardianMainHomeTelephone: String?,

    var guardianAdditionalInformation: String?,
    var guardianDetailsShareableWithGuardians: Boolean,
    var guardianLivesWithStudent: Boolean,

    var studentInfoMedicalDetails: String?,
    var studentInfoDietaryRequirements: String?,

    var isFreeSchoolMeals: Boolean,

    var parentID: Long
)
