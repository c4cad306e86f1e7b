/*
 * Wraps one pid string. With @AllArgsConstructor present, Lombok's @Data adds no other
 * constructor, so there is no no-argument one.
 */
package com.cynoto.service.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 推广位pid
 */
@Data
@AllArgsConstructor
public class PidModel {
    private String pid;
}
