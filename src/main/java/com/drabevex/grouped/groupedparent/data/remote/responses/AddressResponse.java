/*
 * Holds one address as separate text parts (house number, apartment, street, district, two free
 * address lines, town and postcode) plus whether it is the current one. Every part is a String
 * that starts as null and is stored as given, so an address may fill only some parts and callers
 * must skip the null ones when joining them.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * An address of a student or a guardian. current is a Boolean wrapper and may be null.
 */
public class AddressResponse {

    private String houseNumber;
    private String apartment;
    private String street;
    private String district;
    private String addressLineOne;
    private String addressLineTwo;
    private String town;
    private String postcode;
    /**
     * Test it with Boolean.TRUE.equals(getCurrent()); writing if (getCurrent()) unboxes the value
     * and throws NullPointerException when it is null.
     */
    private Boolean current;

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public Boolean getCurrent() {
        return current;
    }

    public void setCurrent(Boolean current) {
        this.current = current;
    }
}
