package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

/**
 * Quiz attached to a chat message: {"options":[QuizOption...]}.
 */
public class Quiz {

    private List<QuizOption> options;

    public List<QuizOption> getOptions() {
        return options;
    }
}
