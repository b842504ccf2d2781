/*
 * Declares the reads and writes of FileData rows: lookups by identity key or by extra1 and type,
 * and bulk deletes by type or of everything.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.FileData;

import java.util.List;

/**
 * Data access for the files table (implemented by FileDataDaoImpl).
 */
public interface FileDataDao {
    long insert(FileData data);

    void delete(FileData data);

    void clearFilePathByType(int type);

    FileData load(String identityKey);

    void insertAll(List<FileData> data);

    void deleteByType(int type);

    void deleteAll();

    FileData queryByExtra1AndType(String extra1, int type);
}
