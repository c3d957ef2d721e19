package com.bradetro.horn.view.global
