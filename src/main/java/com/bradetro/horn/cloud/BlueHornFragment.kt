package com.bradetro.horn.cloud
