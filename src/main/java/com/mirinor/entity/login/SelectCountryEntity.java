/*
 * The outer class has no fields of its own. Its nested CountryDataEntity pairs one letter string
 * with the list of CountryDetailEntity entries under it.
 */
package com.mirinor.entity.login;

import java.util.List;

/**
 * The countries of {@code user/national-mobile}, grouped under their initial letter.
 */
public class SelectCountryEntity {

    public static class CountryDataEntity {
        private String letter;
        /**
         * Null until set, not an empty list; it holds the countries filed under this group's
         * letter.
         */
        private List<CountryDetailEntity> list;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public List<CountryDetailEntity> getList() {
            return list;
        }

        public void setList(List<CountryDetailEntity> list) {
            this.list = list;
        }
    }
}
