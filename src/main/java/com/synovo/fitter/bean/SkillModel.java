/*
 * Models an industry's skill tree for a picker. context is a root whose industrySkill and skills
 * lists hold top-level skills, and each skill holds its sub-skills in list. name and select are
 * the only mutable fields, so a screen can mark choices in place.
 */
package com.synovo.fitter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The skills of an industry: the industry's own skills and the other skills, each with its
 * sub-skills in list.
 */
public class SkillModel {
    private String code;
    private String message;
    private SkillBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SkillBean getContext() {
        return context;
    }

    /**
     * The same type serves as the root, a skill and a sub-skill. It is Serializable, so a picked
     * tree can be written by Java serialization as long as every list is serializable too.
     */
    public static class SkillBean implements Serializable {
        private long id;
        private String name;
        /**
         * name has a setter while skillName does not, so a screen may rename the shown label
         * without touching the received skill name.
         */
        private String skillName;
        /**
         * Starts false; only setSelect changes it. Read it back with isSelect after the user
         * picks.
         */
        private boolean select;
        /**
         * Sub-skills; it stays null on leaves that were never filled.
         */
        private List<SkillBean> list;
        private List<SkillBean> industrySkill;
        private List<SkillBean> skills;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkillName() {
            return skillName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<SkillBean> getList() {
            return list;
        }

        public List<SkillBean> getIndustrySkill() {
            return industrySkill;
        }

        public List<SkillBean> getSkills() {
            return skills;
        }
    }
}
