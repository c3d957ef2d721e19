/*
 * Holds a book's id, name, image and author name, exposing read-only getters for just the image
 * and name.
 */
package com.jallaza.lib.oneosapi.bean;

public class BookBriefInfo {

    private String book_id;
    private String book_name;
    private String book_img;
    private String auther_name;

    public String getBook_img() {
        return book_img;
    }

    public String getBook_name() {
        return book_name;
    }

}
