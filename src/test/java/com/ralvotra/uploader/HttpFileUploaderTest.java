package com.ralvotra.uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;

import org.junit.Test;

public class HttpFileUploaderTest
{
    @Test
    public void refusesMapWithoutFile() {
        Exception e = assertThrows(Exception.class, () -> new HttpFileUploader().upload(new HashMap()));
        assertEquals("'file' key is required in the parameter", e.getMessage());
    }
}
