package com.bradetro.horn.utils
