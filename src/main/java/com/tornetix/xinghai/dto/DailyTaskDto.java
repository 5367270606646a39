/*
 * Gson fills this holder for the daily task list answer by field name: a status code and the task
 * rows, each carrying its texts, its two counts, its coin reward and its status.
 */
package com.tornetix.xinghai.dto;

import java.util.List;

/** /api/user/tasklist: the daily tasks, in the order they are shown. */
public class DailyTaskDto {

    private int code;
    /**
     * WelfareFragment uses the list only when code is 1, and it filters the list before showing
     * it.
     */
    private List<DataDTO> data;

    public int getCode() { return code; }
    public List<DataDTO> getData() { return data; }

    /** front_page names the screen a task opens and condition its URL; task_status "2" means done. */
    public static class DataDTO {
        /**
         * WelfareFragment's task filter searches task_name, task_descr, condition, front_page and
         * jump_word for keywords.
         */
        private String task_name;
        private String task_descr;
        private String condition;
        private String front_page;
        private String jump_word;
        private int condition_count;
        private int finish_count;
        private int coin;
        /**
         * task_status is text, so it must be compared as the string "2", not as a number.
         */
        private String task_status;

        public String getTask_name() { return task_name; }
        public String getTask_descr() { return task_descr; }
        public String getCondition() { return condition; }
        public String getFront_page() { return front_page; }
        public String getJump_word() { return jump_word; }
        public int getCondition_count() { return condition_count; }
        public int getFinish_count() { return finish_count; }
        public int getCoin() { return coin; }
        public String getTask_status() { return task_status; }
    }
}
