/*
 * Represents one list entry that is either a row or a section, told apart by type, and always
 * holds both an OptionEntity and a SectionEntity whatever the type. Serializing an entry also
 * serializes both inner objects.
 */
package com.torsalix.x_token.entity;

import java.io.Serializable;

/**
 * 单个行对象
 */

public class ManageEntity implements Serializable {

    /**
     * TYPE_OPTION is 0, the int default, so a new instance reads as a row until
     * setType(TYPE_SECTION) is called.
     */
    public static final int TYPE_OPTION = 0;  //行
    public static final int TYPE_SECTION = 1;  //section

    //行/区的对象 区分
    private int type;
    //区
    private SectionEntity sectionEntity;
    //行
    private OptionEntity optionEntity;

    private boolean isChecked; //当前状态

    /**
     * Creates both inner objects up front, so their getters return non-null unless a setter is
     * later passed null.
     */
    public ManageEntity() {
        setOptionEntity(new OptionEntity());
        setSectionEntity(new SectionEntity());
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SectionEntity getSectionEntity() {
        return sectionEntity;
    }

    public void setSectionEntity(SectionEntity sectionEntity) {
        this.sectionEntity = sectionEntity;
    }

    public OptionEntity getOptionEntity() {
        return optionEntity;
    }

    public void setOptionEntity(OptionEntity optionEntity) {
        this.optionEntity = optionEntity;
    }
}
