/*
 * Empty marker types that only name the row types of the two task adapters.
 */
package com.tornetix.xinghai.dto;

/** The task lists of TaskAdapter and TaskFinishedAdapter; those adapters read no field of them. */
public class TaskDto {

    public static class DataDTO {
        public static class TaskDataDTO {}
        public static class TaskDataFinishDTO {}
    }
}
