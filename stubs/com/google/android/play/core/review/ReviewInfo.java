package com.google.android.play.core.review;

/** Stand-in for Play in-app review's ReviewInfo: the token that lets a review flow start. */
public class ReviewInfo {
    ReviewInfo() {
    }
}
